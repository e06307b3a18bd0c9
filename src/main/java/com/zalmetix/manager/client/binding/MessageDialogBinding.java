/*
 * Base binding for a message popup. Of the views it is given, it keeps four as public final
 * fields: the close button row, its label, and the sender and body text views. The header
 * container, icon, header text and triangle views are accepted by the constructor but not kept, so
 * no field here exposes them.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class MessageDialogBinding extends ViewDataBinding {

    public final android.widget.LinearLayout closeButton;

    public final TextView closeText;

    public final TextView messageFrom;

    public final TextView messageText;

    protected MessageDialogBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
            android.widget.LinearLayout closeButton,
            TextView closeText,
            android.widget.LinearLayout headerContainer,
            android.widget.ImageView headerIcon,
            TextView headerText,
            TextView messageFrom,
            TextView messageText,
            android.view.View triangle) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.closeText = closeText;
        this.messageFrom = messageFrom;
        this.messageText = messageText;
    }

}
