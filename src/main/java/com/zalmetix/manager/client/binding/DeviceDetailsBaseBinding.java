package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.RelativeLayout;

import com.zalmetix.manager.client.messages.DeviceNameFragment;

/**
 * Base binding for the device name form; description, navigation container and title are accepted
 * but not kept as fields.
 */
public abstract class DeviceDetailsBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final TextInputLayout deviceNameLayout;
    public final TextInputEditText deviceNameEditText;
    public final AppCompatImageButton nextButton;
    public final AppCompatImageButton reloadButton;

    protected DeviceNameFragment viewModel;

    protected DeviceDetailsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout rootLayout
        , android.widget.TextView description
        , TextInputLayout deviceNameLayout
        , TextInputEditText deviceNameEditText
        , AppCompatImageButton nextButton
        , RelativeLayout navigationContainer
        , AppCompatImageButton reloadButton
        , android.widget.TextView title
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.deviceNameLayout = deviceNameLayout;
        this.deviceNameEditText = deviceNameEditText;
        this.nextButton = nextButton;
        this.reloadButton = reloadButton;
    }

    public abstract void setViewModel(DeviceNameFragment ViewModel);
}
