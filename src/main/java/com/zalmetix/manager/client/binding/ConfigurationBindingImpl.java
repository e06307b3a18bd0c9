/*
 * Concrete binding for the configuration layout: it finds the views, passes them to
 * ConfigurationBinding, and sends clicks on the cancel button, save button, button bar and title
 * to the view model. Four IndexedClickListener objects share this binding as their callback and
 * differ only by index, which onItemClick switches on. Dirty bits kept under the binding's own
 * lock record what must be re-bound, and executeBindings consumes them.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalmetix.library.view.LabeledCheckBox;
import com.zalmetix.library.view.LabeledEditText;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.ConfigurationFragment;
import com.zalmetix.manager.client.presenter.click.IndexedClickListener;

public class ConfigurationBindingImpl extends ConfigurationBinding implements IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view IDs to slots 5 to 17 of the array mapBindings returns. The root (slot 0) and the
     * four clickable views (slots 1 to 4) are not listed, because the constructor reaches them
     * through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.configurationContainer, 5);
        sViewsWithIds.put(R.id.deviceName, 6);
        sViewsWithIds.put(R.id.securityKey, 7);
        sViewsWithIds.put(R.id.defaultPort, 8);
        sViewsWithIds.put(R.id.multicastAddress, 9);
        sViewsWithIds.put(R.id.useGateway, 10);
        sViewsWithIds.put(R.id.gatewayAddress, 11);
        sViewsWithIds.put(R.id.secondaryGatewayAddress, 12);
        sViewsWithIds.put(R.id.gatewayKey, 13);
        sViewsWithIds.put(R.id.pinServer, 14);
        sViewsWithIds.put(R.id.infoContainer, 15);
        sViewsWithIds.put(R.id.copyright, 16);
        sViewsWithIds.put(R.id.progressBar, 17);
    }

    // views
    private final FrameLayout rootLayout;
    // OnClickListeners
    private final View.OnClickListener buttonBarClickListener;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener saveClickListener;
    /**
     * Bit 0x1 marks a new view model and bit 0x2 a full refresh. Starting at -1 keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ConfigurationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ConfigurationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to parameters by position, for example bindings[2] to saveButton and
        // bindings[1] to cancelButton; a wrong index would cast the wrong view.
        super(bindingComponent, root, 0
            , (ScrollView) bindings[5]
            , (TextView) bindings[16]
            , (LabeledEditText) bindings[8]
            , (LabeledEditText) bindings[6]
            , (LabeledEditText) bindings[11]
            , (LabeledEditText) bindings[13]
            , (LinearLayout) bindings[15]
            , (LabeledEditText) bindings[9]
            , (LabeledEditText) bindings[14]
            , (ProgressBar) bindings[17]
            , (LabeledEditText) bindings[12]
            , (LabeledEditText) bindings[7]
            , (TextView) bindings[4]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[1]
            , (LinearLayout) bindings[3]
            , (LabeledCheckBox) bindings[10]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);
        this.buttonBar.setTag(null);
        setRootTag(root);
        // These indices must match the cases in onItemClick: 1 is cancel, 2 save, 3 button bar and
        // 4 title.
        buttonBarClickListener = new IndexedClickListener(this, 3);
        titleClickListener = new IndexedClickListener(this, 4);
        cancelClickListener = new IndexedClickListener(this, 1);
        saveClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change made during the pass sets fresh bits
        // for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full refresh attaches the listeners. A view model change needs nothing here,
        // because onItemClick reads mViewModel at click time. After setViewModel alone the flags
        // are 0x1, 0x1 & 0x2 is 0, and no view is touched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.title.setOnClickListener(titleClickListener);
            this.saveButton.setOnClickListener(saveClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            this.buttonBar.setOnClickListener(buttonBarClickListener);
        }
    }

    // Dispatches a click by the listener's index to the view model
    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        ConfigurationFragment viewModel = mViewModel;
        boolean viewModelNotNull = false;
        // With no view model set, a click still matches its case but does nothing.
        viewModelNotNull = (viewModel) != (null);
        switch (sourceId) {
        case 3:
            if (viewModelNotNull) {
                viewModel.onButtonBarClick();
            }
            break;
        case 1:
            if (viewModelNotNull) {
                viewModel.onCancelClick();
            }
            break;
        case 2:
            if (viewModelNotNull) {
                viewModel.onSaveClick();
            }
            break;
        case 4:
            if (viewModelNotNull) {
                viewModel.onTitleClick();
            }
            break;
        }
    }

    @Override
    public void setViewModel(ConfigurationFragment ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable 1 is the view model; any other ID returns false as not handled.
        if (1 == variableId) {
            setViewModel((ConfigurationFragment) variable);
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
            // Assigned rather than ORed, so a pending view-model bit is replaced by the
            // full-refresh bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

}
