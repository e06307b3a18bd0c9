package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmetix.manager.client.messages.ScreenCaptureFragment;

/**
 * Base binding for a bar with one button whose click goes to a ScreenCaptureFragment.
 */
public abstract class ButtonBarBaseBinding extends ViewDataBinding {

    public final AppCompatButton button;
    public final LinearLayout container;

    protected ScreenCaptureFragment viewModel;

    protected ButtonBarBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatButton button
        , LinearLayout container
        ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.container = container;
    }

    /**
     * Implementations record the model and schedule a rebind; the click reads the field at click
     * time.
     */
    public abstract void setViewModel(ScreenCaptureFragment ViewModel);
}
