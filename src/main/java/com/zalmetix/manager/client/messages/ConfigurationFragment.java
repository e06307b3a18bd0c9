package com.zalmetix.manager.client.messages;

import android.support.v4.app.Fragment;

/**
 * The settings screen ConfigurationActivity hosts: the view model of fragment_configuration
 * (ConfigurationBinding).
 */
public class ConfigurationFragment extends Fragment
{
    public void onButtonBarClick()
    {
    }
    
    public void onCancelClick()
    {
    }
    
    public void onSaveClick()
    {
    }
    
    public void onTitleClick()
    {
    }
}
