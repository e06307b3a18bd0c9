/*
 * Concrete binding for the network information layout. All seven inner views are found by ID, and
 * the ScrollView root sits in slot 0. With no variables or expressions, the only state is a dirty
 * bit that invalidateAll sets and executeBindings clears.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalmetix.manager.client.R;

public class NetworkInfoBindingImpl extends NetworkInfoBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 7 plus the root give the 8 passed to mapBindings; adding a view means raising
        // that count.
        sViewsWithIds.put(R.id.networkInfo, 1);
        sViewsWithIds.put(R.id.networkText, 2);
        sViewsWithIds.put(R.id.networkIcon, 3);
        sViewsWithIds.put(R.id.connectedTo, 4);
        sViewsWithIds.put(R.id.deviceInfo, 5);
        sViewsWithIds.put(R.id.device, 6);
        sViewsWithIds.put(R.id.versionInfo, 7);
    }

    // views
    private final ScrollView rootLayout;
    private long mDirtyFlags = -1L;

    public NetworkInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NetworkInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bindings[4] is
        // connectedTo and bindings[6] is device. Slots 5, 1 and 7 go to the three layouts the
        // parent does not keep.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[5]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[7]
        );
        this.rootLayout = (ScrollView) bindings[0];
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
        // No variables are declared, so every ID is refused.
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

}
