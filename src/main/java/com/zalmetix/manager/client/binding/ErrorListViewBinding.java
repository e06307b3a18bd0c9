package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zalmetix.manager.client.R;

/**
 * Binding for the error list layout with no variables or listeners.
 */
public class ErrorListViewBinding extends ErrorListBinding {

    private static final ViewDataBinding.j sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // Slot 0 is the root; the title and list take slots 1 and 2.
        sViewsWithIds.put(R.id.titleText, 1);
        sViewsWithIds.put(R.id.errorList, 2);
    }

    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ErrorListViewBinding(android.databinding.d bindingComponent, android.view.View root) {
        // Three slots: the root, the title and the list.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ErrorListViewBinding(android.databinding.d bindingComponent, android.view.View root, Object[] bindings) {
        // The list comes first, though it sits in slot 2, ahead of the title in slot 1.
        super(bindingComponent, root, 0,
                (android.widget.ListView) bindings[2],
                (TextView) bindings[1]
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];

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
            // Assigning 1 replaces any pending bits; d() only tests for non-zero.
            mDirtyFlags = 1L;
        }
        f();
    }

}
