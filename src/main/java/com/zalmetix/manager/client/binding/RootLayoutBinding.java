package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;

/**
 * Binding for a bare root layout with no mapped ids and no variables.
 */
public class RootLayoutBinding extends PlainBinding {

    private static final ViewDataBinding.j sIncludes = null;

    /**
     * Null because only the root view is bound; nothing else is looked up by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public RootLayoutBinding(android.databinding.d bindingComponent, android.view.View root) {
        // One slot holds the root layout alone.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RootLayoutBinding(android.databinding.d bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );

        this.rootLayout = (android.widget.LinearLayout) bindings[0];

        this.rootLayout.setTag(null);

        a(root);


        e();
    }

    @Override
    protected void a() {
        // There is nothing to bind, so this only clears the flags.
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
            // Marks work as pending so d() returns true until the next rebind.
            mDirtyFlags = 1L;
        }
        f();
    }

}
