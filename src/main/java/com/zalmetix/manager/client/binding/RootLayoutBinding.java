/*
 * Binds a layout that is just a LinearLayout root with nothing else bound. mapBindings fills a
 * one-slot array with the root, and the constructor clears the root's tag, registers it with
 * setRootTag and then marks the binding pending. With no variables, observed fields or ID map,
 * executeBindings only resets the dirty flag.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;

public class RootLayoutBinding extends PlainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no child view is looked up by ID; a count of 1 gives slot 0, which holds the
     * root alone.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RootLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RootLayoutBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Zero local fields means nothing observable is tracked, so onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        setRootTag(root);


        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks work as pending so hasPendingBindings() returns true until the next rebind.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
