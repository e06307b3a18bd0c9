/*
 * Base binding with no view fields that only forwards the component, root and local field count to
 * ViewDataBinding; RootLayoutBinding extends it.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    protected PlainBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
