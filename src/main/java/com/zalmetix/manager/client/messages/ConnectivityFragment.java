package com.zalmetix.manager.client.messages;

import android.support.v4.app.Fragment;

/**
 * Page 0, the connectivity page: the view model of fragment_connectivity (ConnectingBinding).
 */
public class ConnectivityFragment extends Fragment
{
    public static void reset()
    {
    }
    
    public void onButtonClick()
    {
    }
    
    public void onFirstCardClick()
    {
    }
    
    public void onSecondCardClick()
    {
    }
    
    public void onHeaderClick()
    {
    }
}
