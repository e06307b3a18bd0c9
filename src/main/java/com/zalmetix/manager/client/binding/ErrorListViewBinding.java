/*
 * Concrete binding for the error list layout. The public constructor has the data binding library
 * map the inflated view tree into a three-slot array: slot 0 is the root LinearLayout, slot 1 the
 * title and slot 2 the list. It then passes the typed views up to ErrorListBinding. The class has
 * no variables or observed fields, so setVariable and onFieldChange decline everything, and
 * executeBindings just clears the dirty bits that invalidateAll set.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zalmetix.manager.client.R;

public class ErrorListViewBinding extends ErrorListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view IDs to slots in the array that mapBindings returns; these numbers must match the
     * indices the private constructor casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.errorList, 2);
    }

    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ErrorListViewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ErrorListViewBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.ListView) bindings[2],
                (TextView) bindings[1]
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
            // Assigning 1 replaces any pending bits; hasPendingBindings() only tests for non-zero.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
