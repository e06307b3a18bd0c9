/*
 * Abstract data-binding class for the network information layout, exposing the network text and
 * icon and the connection and device labels.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class NetworkInfoBinding extends ViewDataBinding {

    public final TextView connectedTo;
    public final TextView device;
    public final ImageView networkIcon;
    public final TextView networkText;

    /**
     * The deviceInfo, networkInfo and versionInfo parameters are accepted but stored in no field.
     */
    protected NetworkInfoBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView connectedTo, TextView device, LinearLayout deviceInfo, ImageView networkIcon
        , LinearLayout networkInfo, TextView networkText, LinearLayout versionInfo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.connectedTo = connectedTo;
        this.device = device;
        this.networkIcon = networkIcon;
        this.networkText = networkText;
    }

}
