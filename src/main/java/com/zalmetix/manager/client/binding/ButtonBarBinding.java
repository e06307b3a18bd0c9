package com.zalmetix.manager.client.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.zalmetix.manager.client.messages.ScreenCaptureFragment;

/**
 * The button gets one indexed listener with index 1; onItemClick ignores the index because there
 * is only one button.
 */
public class ButtonBarBinding extends ButtonBarBaseBinding implements com.zalmetix.manager.client.presenter.click.IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are mapped by id, so only the two tagged views at slots 0 and 1 are found.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flag: 0x1 view model changed, 0x2 click listener still to be bound
    private  long mDirtyFlags = -1L;

    public ButtonBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ButtonBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.v7.widget.AppCompatButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.button.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        clickCallback = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only full invalidation binds the listener; a model change alone needs no rebind because
        // the click reads the field.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(clickCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        ScreenCaptureFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelNotNull = false;

        // A click before any model is set, or after it is cleared, is ignored.
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {
                // viewModel.requestScreenCapture()
                viewModel.requestScreenCapture();
        }
    }
    @Override
    public void setViewModel(ScreenCaptureFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setViewModel((ScreenCaptureFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; a pending 0x1 is dropped, which is harmless since
                // nothing depends on it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
