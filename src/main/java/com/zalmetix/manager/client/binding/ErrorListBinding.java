/*
 * Base binding for a screen that pairs a ListView of errors with a title TextView; it only stores
 * the two views handed in by a concrete subclass such as ErrorListViewBinding.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

public abstract class ErrorListBinding extends ViewDataBinding {

    public final android.widget.ListView errorList;

    public final TextView titleText;

    protected ErrorListBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
            android.widget.ListView errorList,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.errorList = errorList;
        this.titleText = titleText;
    }

}
