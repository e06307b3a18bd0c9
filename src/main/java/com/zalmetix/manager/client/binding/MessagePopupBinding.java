/*
 * Concrete binding for the message popup layout, a RelativeLayout root whose eight child views are
 * all located by ID and passed to MessageDialogBinding. It declares no variables and observes no
 * fields, so its binding work amounts to clearing the dirty flag that invalidateAll sets.
 * hasPendingBindings therefore reports true only between those two calls.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zalmetix.manager.client.R;

public class MessagePopupBinding extends MessageDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 1 to 8 come from these IDs and slot 0 is the root, nine in total, which matches the
     * count passed to mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(R.id.headerIcon, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.messageFrom, 4);
        sViewsWithIds.put(R.id.messageText, 5);
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.closeText, 7);
        sViewsWithIds.put(R.id.triangle, 8);
    }

    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1 and is set to 1 by invalidateAll() in the constructor; any non-zero value means
     * a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public MessagePopupBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private MessagePopupBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The view with ID close sits in slot 6 and becomes closeButton. Slots 1 to 3 and slot 8
        // go to constructor parameters that the base class does not store.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[6],
                (TextView) bindings[7],
                (android.widget.LinearLayout) bindings[1],
                (android.widget.ImageView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (android.view.View) bindings[8]
        );

        this.rootLayout = (android.widget.RelativeLayout) bindings[0];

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
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
