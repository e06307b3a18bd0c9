/*
 * Abstract data-binding class for the configuration screen. It keeps public references to the
 * screen's text fields, check box, buttons and progress bar, plus a view model slot. A concrete
 * subclass fills that slot through setViewModel and reads it when dispatching clicks. The subclass
 * finds the views and passes them to the constructor in this order.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalmetix.library.view.LabeledCheckBox;
import com.zalmetix.library.view.LabeledEditText;
import com.zalmetix.manager.client.messages.ConfigurationFragment;

public abstract class ConfigurationBinding extends ViewDataBinding {

    public final TextView copyright;
    public final LabeledEditText defaultPort;
    public final LabeledEditText deviceName;
    public final LabeledEditText gatewayAddress;
    public final LabeledEditText gatewayKey;
    public final LabeledEditText multicastAddress;
    public final LabeledEditText pinServer;
    public final ProgressBar progressBar;
    public final LabeledEditText secondaryGatewayAddress;
    public final LabeledEditText securityKey;
    public final TextView title;
    public final AppCompatButton saveButton;
    public final AppCompatButton cancelButton;
    public final LinearLayout buttonBar;
    public final LabeledCheckBox useGateway;
    /**
     * Null until setViewModel runs; the subclass ignores clicks while it is null.
     */
    protected ConfigurationFragment mViewModel;

    /**
     * The ScrollView and the info LinearLayout are accepted but stored in no field. Callers must
     * keep this exact parameter order, because many arguments share the LabeledEditText type and a
     * swapped pair would still compile.
     */
    protected ConfigurationBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ScrollView configurationContainer, TextView copyright, LabeledEditText defaultPort
        , LabeledEditText deviceName, LabeledEditText gatewayAddress, LabeledEditText gatewayKey
        , LinearLayout infoContainer, LabeledEditText multicastAddress, LabeledEditText pinServer
        , ProgressBar progressBar, LabeledEditText secondaryGatewayAddress, LabeledEditText securityKey
        , TextView title, AppCompatButton saveButton, AppCompatButton cancelButton
        , LinearLayout buttonBar, LabeledCheckBox useGateway
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.copyright = copyright;
        this.defaultPort = defaultPort;
        this.deviceName = deviceName;
        this.gatewayAddress = gatewayAddress;
        this.gatewayKey = gatewayKey;
        this.multicastAddress = multicastAddress;
        this.pinServer = pinServer;
        this.progressBar = progressBar;
        this.secondaryGatewayAddress = secondaryGatewayAddress;
        this.securityKey = securityKey;
        this.title = title;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
        this.buttonBar = buttonBar;
        this.useGateway = useGateway;
    }

    /**
     * Implementations store the model and request a rebind.
     */
    public abstract void setViewModel(ConfigurationFragment viewModel);

}
