package com.zalmetix.manager.client.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.dialog.PinEntryDialogFragment;

/**
 * Binds the PIN keypad layout to a PinEntryDialogFragment: twelve buttons route through indexed
 * click callbacks and the PIN field reports text changes back to the model.
 */
public class ItemDetailsBinding extends com.zalmetix.manager.client.binding.EditFormBinding implements com.zalmetix.manager.client.presenter.click.IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The values are slots in the bindings array; 14 to 18 follow the 14 tagged views at 0 to
        // 13, which is why mapBindings is asked for 19 slots.
        sViewsWithIds.put(R.id.header, 14);
        sViewsWithIds.put(R.id.text1, 15);
        sViewsWithIds.put(R.id.text2, 16);
        sViewsWithIds.put(R.id.text3, 17);
        sViewsWithIds.put(R.id.text4, 18);
    }

    // views
    private final android.widget.RelativeLayout rootLayout;
    // variables
    private com.zalmetix.manager.client.binding.ItemDetailsBinding.ItemTextWatcher textWatcher;
    // listeners
    private final android.view.View.OnClickListener key5ClickListener;
    private final android.view.View.OnClickListener key3ClickListener;
    private final android.view.View.OnClickListener key1ClickListener;
    private final android.view.View.OnClickListener submitClickListener;
    private final android.view.View.OnClickListener key7ClickListener;
    private final android.view.View.OnClickListener key8ClickListener;
    private final android.view.View.OnClickListener key6ClickListener;
    private final android.view.View.OnClickListener key4ClickListener;
    private final android.view.View.OnClickListener key2ClickListener;
    private final android.view.View.OnClickListener key0ClickListener;
    private final android.view.View.OnClickListener deleteClickListener;
    private final android.view.View.OnClickListener key9ClickListener;
    // dirty flag: 0x1 editor model changed, 0x2 click listeners still to be bound
    private  long mDirtyFlags = -1L;

    public ItemDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            );
        // Tags are cleared after mapBindings has found the views, so the layout's binding tags do
        // not linger on them.
        this.submitButton.setTag(null);
        this.key8.setTag(null);
        this.key5.setTag(null);
        this.key4.setTag(null);
        this.deleteButton.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.key9.setTag(null);
        this.key1.setTag(null);
        this.key7.setTag(null);
        this.key6.setTag(null);
        this.fifthInput.setTag(null);
        this.key3.setTag(null);
        this.key2.setTag(null);
        this.key0.setTag(null);
        setRootTag(root);
        // listeners
        key5ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 6);
        key3ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 4);
        key1ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 2);
        submitClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 12);
        key7ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 8);
        key8ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 9);
        key6ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 7);
        key4ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 5);
        key2ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 3);
        key0ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 11);
        deleteClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 1);
        key9ClickListener = new com.zalmetix.manager.client.presenter.click.IndexedClickListener(this, 10);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PinEntryDialogFragment editorModel = this.editorModel;
        com.zalmetix.manager.client.binding.ItemDetailsBinding.ItemTextWatcher editorModelBindingCallback = null;
        // Mask 3 covers both a new editor model (0x1) and a full invalidation (0x2); with a null
        // model the watcher stays null, so the text watcher is detached rather than left pointing
        // at the previous model.
        if ((dirtyFlags & 3) != 0 && editorModel != null) {

                if (this.textWatcher == null) {
                    this.textWatcher = new com.zalmetix.manager.client.binding.ItemDetailsBinding.ItemTextWatcher();
                }
                this.textWatcher.setViewModel(editorModel);
                editorModelBindingCallback = this.textWatcher;
        }
        // Listeners are attached only on full invalidation; they are final and read the model at
        // click time, so a model change alone never needs to rebind them.
        if ((dirtyFlags & 2) != 0) {
            // Each listener index maps to a case in onItemClick: 12 submits, 1 removes a digit, 2
            // to 10 add digits 1 to 9, and 11 adds 0. Swapping an index here changes which digit a
            // button enters.
            this.submitButton.setOnClickListener(submitClickListener);
            this.key8.setOnClickListener(key8ClickListener);
            this.key5.setOnClickListener(key5ClickListener);
            this.key4.setOnClickListener(key4ClickListener);
            this.deleteButton.setOnClickListener(deleteClickListener);
            this.key9.setOnClickListener(key9ClickListener);
            this.key1.setOnClickListener(key1ClickListener);
            this.key7.setOnClickListener(key7ClickListener);
            this.key6.setOnClickListener(key6ClickListener);
            this.key3.setOnClickListener(key3ClickListener);
            this.key2.setOnClickListener(key2ClickListener);
            this.key0.setOnClickListener(key0ClickListener);
        }
        // Runs after the watcher is prepared above, so the EditText always gets the watcher for
        // the current model, or none when the model is null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, null, editorModelBindingCallback, null);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceViewId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        PinEntryDialogFragment editorModel = this.editorModel;
        // The model is read once into a local, so a concurrent setEditorModel cannot swap it
        // between the null check and the call; a click with no model set does nothing.
        switch(sourceViewId) {
            case 1:
                if (editorModel != null) {
                    editorModel.removeDigit();
                }
                break;
            case 2:
                if (editorModel != null) {
                    editorModel.addDigit(1);
                }
                break;
            case 3:
                if (editorModel != null) {
                    editorModel.addDigit(2);
                }
                break;
            case 4:
                if (editorModel != null) {
                    editorModel.addDigit(3);
                }
                break;
            case 5:
                if (editorModel != null) {
                    editorModel.addDigit(4);
                }
                break;
            case 6:
                if (editorModel != null) {
                    editorModel.addDigit(5);
                }
                break;
            case 7:
                if (editorModel != null) {
                    editorModel.addDigit(6);
                }
                break;
            case 8:
                if (editorModel != null) {
                    editorModel.addDigit(7);
                }
                break;
            case 9:
                if (editorModel != null) {
                    editorModel.addDigit(8);
                }
                break;
            case 10:
                if (editorModel != null) {
                    editorModel.addDigit(9);
                }
                break;
            case 11:
                if (editorModel != null) {
                    editorModel.addDigit(0);
                }
                break;
            case 12:
                if (editorModel != null) {
                    editorModel.submitPin();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void setEditorModel(PinEntryDialogFragment EditorModel) {
        // The field is written before the flag is raised, so the pass that sees 0x1 also sees the
        // new model.
        this.editorModel = EditorModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setEditorModel((PinEntryDialogFragment) variable);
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
                // Assigns rather than ORs, dropping a pending 0x1; mask 3 still handles the model
                // because 0x2 is included.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public static class ItemTextWatcher implements TextViewBindingAdapter.AfterTextChanged {
        private PinEntryDialogFragment viewModel;
        public ItemTextWatcher setViewModel(PinEntryDialogFragment value) {
            this.viewModel = value;
            // A null model returns null so the caller can detach the watcher; the field is still
            // set to null, and afterTextChanged would then throw if this instance were still
            // attached.
            return (value == null) ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) {
            viewModel.updateSubmitState(arg0); 
        }
    }
}
