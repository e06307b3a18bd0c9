/*
 * Form for editing the device name. onCreateView fills the field from the stored Configuration
 * only on first creation, so a restored state keeps the user's unsaved edit. The binding routes
 * text changes and the save action to this fragment. onNameTextChanged only clears an error once
 * the text becomes valid. saveDeviceName either shows the error, or hides the keyboard and passes
 * the name to the activity if it implements DeviceNameListener.
 */
package com.zalmetix.manager.client.messages;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.helpers.ActivityUtils;
import app.ui.helpers.Validator;

import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.binding.DeviceDetailsBaseBinding;
import com.zalmetix.manager.client.service.NativeService;

import app.fragments.ContentFragment;

public class DeviceNameFragment extends ContentFragment
{
    private DeviceDetailsBaseBinding binding;
    private Validator validator;
    
    private void showNameError()
    {
        this.binding.deviceNameLayout.setError(getString(R.string.enterBetweenOneAndSixtyFourCharacters));
    }
    
    private void clearNameError()
    {
        this.binding.deviceNameLayout.setError(null);
        // Clearing the text alone keeps the error space reserved; disabling the error collapses
        // that space.
        this.binding.deviceNameLayout.setErrorEnabled(false);
    }
    
    
    public interface DeviceNameListener
    {
        void onDeviceNameChosen(String name);
    }
    
    public void onNameTextChanged(Editable editable)
    {
        // Text changes can arrive while the fragment is detached, when getString and the views
        // should not be used.
        if (!isAdded()) {
            return;
        }
        String name = editable.toString();
        // Typing never shows an error; an error appears only from saveDeviceName and is removed
        // here once the text passes.
        if (this.validator.isDeviceNameValid(name)) {
            clearNameError();
        }
    }
    
    public void saveDeviceName()
    {
        String name = this.binding.deviceNameEditText.getText().toString();
        if (!this.validator.isDeviceNameValid(name))
        {
            showNameError();
        }
        else
        {
            clearNameError();
            FragmentActivity activity = getActivity();
            ActivityUtils.hideKeyboard(activity);
            // If the activity does not implement the listener, the name is validated but not
            // delivered anywhere.
            if (activity instanceof DeviceNameListener)
            {
                ((DeviceNameListener) activity).onDeviceNameChosen(name);
            }
        }
    }
    
    public void loadDeviceName()
    {
        // The stored name is read through the Configuration instance tied to the NativeService
        // instance.
        Configuration configuration = Configuration.getInstance(NativeService.getInstance());
        this.binding.deviceNameEditText.setText(configuration.getDeviceName());
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so it exists before the view's text callbacks can fire.
        this.validator = new Validator(getActivity());
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_change_device_name, container, false);
        this.binding.setViewModel(this);
        if (savedInstanceState == null) {
            loadDeviceName();
        }
        return this.binding.getRoot();
    }
}
