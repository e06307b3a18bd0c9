package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;

import com.zalmetix.manager.client.R;

/**
 * Binding with no variables and no listeners; its only state is the dirty flag.
 */
public class ReportFormBinding extends ErrorFormBinding {

    private static final ViewDataBinding.j sIncludes = null;

    /**
     * Slot 0 is the root; slots 1 to 3 come from these id mappings.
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
     * Starts all-ones so d() reports pending work until the first a() clears it.
     */
    private long mDirtyFlags = -1L;

    public ReportFormBinding(android.databinding.d bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ReportFormBinding(android.databinding.d bindingComponent, android.view.View root, Object[] bindings) {
        // The order here is errorReport, progressBar, useThisFormTo, not the order of the slot
        // numbers.
        super(bindingComponent, root, 0,
                (TextInputEditText) bindings[2],
                (android.widget.ProgressBar) bindings[3],
                (android.widget.TextView) bindings[1]
        );

        this.rootLayout = (android.widget.FrameLayout) bindings[0];

        this.rootLayout.setTag(null);

        a(root);


        e();
    }

    @Override
    protected void a() {
        // Nothing is bound from data, so a rebind only clears the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean d() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void e() {
        synchronized (this) {
            // Bit 1 only signals pending work; no code path tests it.
            mDirtyFlags = 1L;
        }
        f();
    }

}
