package com.zalmetix.manager.client.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.DeviceNameFragment;

/**
 * Index 1 is the reload button and loads the name; index 2 is the next button and saves it.
 */
public class DeviceDetailsBinding extends DeviceDetailsBaseBinding implements com.zalmetix.manager.client.presenter.click.IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 7 follow the tagged views at 0 to 3, matching the 8 slots passed to
        // mapBindings.
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.description, 5);
        sViewsWithIds.put(R.id.deviceName, 6);
        sViewsWithIds.put(R.id.navigationContainer, 7);
    }

    // variables
    private com.zalmetix.manager.client.binding.DeviceDetailsBinding.DeviceNameTextWatcher textWatcher;
    // listeners
    private final android.view.View.OnClickListener nextClickListener;
    private final android.view.View.OnClickListener reloadClickListener;
    // dirty flag: 0x1 view model changed, 0x2 click listeners still to be bound
    private  long mDirtyFlags = -1L;

    public DeviceDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DeviceDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.support.design.widget.TextInputLayout) bindings[6]
            , (android.support.design.widget.TextInputEditText) bindings[1]
            , (android.support.v7.widget.AppCompatImageButton) bindings[3]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.support.v7.widget.AppCompatImageButton) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.deviceNameEditText.setTag(null);
        this.nextButton.setTag(null);
        this.reloadButton.setTag(null);
        setRootTag(root);
        // listeners
        nextClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 2);
        reloadClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 1);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a concurrent setViewModel
            // raises a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceNameFragment viewModel = this.viewModel;
        com.zalmetix.manager.client.binding.DeviceDetailsBinding.DeviceNameTextWatcher viewModelBindingCallback = null;
        // With a null model the watcher stays null, so the edit text is detached instead of still
        // reporting to the old model.
        if ((dirtyFlags & 3) != 0 && viewModel != null) {

                if (this.textWatcher == null) {
                    this.textWatcher = new com.zalmetix.manager.client.binding.DeviceDetailsBinding.DeviceNameTextWatcher();
                }
                this.textWatcher.setViewModel(viewModel);
                viewModelBindingCallback = this.textWatcher;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.deviceNameEditText, null, null, viewModelBindingCallback, null);
        }
        // Listeners are final and read the model at click time, so they are bound once, on full
        // invalidation only.
        if ((dirtyFlags & 0x2L) != 0) {
            // Note the crossed indices: the next button gets callback 2 (save) and the reload
            // button gets callback 1 (load).
            this.nextButton.setOnClickListener(nextClickListener);
            this.reloadButton.setOnClickListener(reloadClickListener);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackArg_0) {
        switch(sourceViewId) {
            case 1:  {

                // localize variables for thread safety
                // viewModel
                DeviceNameFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                // A click with no model set does nothing; each case reads the field separately, so
                // the two cases never share a stale copy.
                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                        // viewModel.loadDeviceName()
                        viewModel.loadDeviceName();
                }
                break;
            }
            case 2:  {

                // localize variables for thread safety
                // viewModel
                DeviceNameFragment viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelNotNull = false;

                viewModelNotNull = (viewModel) != (null);
                if (viewModelNotNull) {
                        // viewModel.saveDeviceName()
                        viewModel.saveDeviceName();
                }
                break;
            }
        }
    }
    @Override
    public void setViewModel(DeviceNameFragment ViewModel) {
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
            setViewModel((DeviceNameFragment) variable);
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
                // Assigns rather than ORs; mask 3 in executeBindings still rebinds the watcher
                // because 0x2 is included.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class DeviceNameTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private DeviceNameFragment viewModel;
        public DeviceNameTextWatcher setViewModel(DeviceNameFragment value) {
            this.viewModel = value;
            // A null model yields null so the watcher can be removed; the instance itself would
            // throw in afterTextChanged if left attached.
            return (value == null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            viewModel.onNameTextChanged(arg0); 
        }
    }
}
