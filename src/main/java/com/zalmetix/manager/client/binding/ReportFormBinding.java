/*
 * Concrete binding for the error report form: a FrameLayout root that holds the report input, a
 * progress bar and a text view. Each view is located by ID into a four-slot array and handed to
 * ErrorFormBinding. There are no variables or observable fields, so setVariable and onFieldChange
 * reject every id, and executeBindings does nothing beyond clearing the pending flag.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;

import com.zalmetix.manager.client.R;

public class ReportFormBinding extends ErrorFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The IDs map to slots 1 to 3 and slot 0 is the root, which is why mapBindings is asked for
     * four slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.useThisFormTo, 1);
        sViewsWithIds.put(R.id.errorReport, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }

    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts all-ones so hasPendingBindings() reports pending work until the first executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;

    public ReportFormBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReportFormBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The base expects input, progress bar, then text, so the slots are passed in the order 2,
        // 3, 1.
        super(bindingComponent, root, 0,
                (TextInputEditText) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (android.widget.TextView) bindings[1]
        );

        this.rootLayout = (android.widget.FrameLayout) bindings[0];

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
            // The assignment leaves exactly bit 1 set, which is enough for hasPendingBindings() to
            // report true until the next executeBindings().
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

}
