/*
 * Binds the file browser status bar, a LinearLayout strip with name, size, modified and type
 * sections, all of which are made clickable. The constructor maps nine view slots into the
 * StatusBarBinding fields and then creates one IndexedClickListener per clickable view, each
 * carrying a distinct index. invalidateAll sets the full-rebind bit, so the first executeBindings
 * attaches those listeners. A click comes back through onItemClick, which switches on the index
 * and forwards to the matching FilesFragment method held in viewModel; it does nothing while no
 * view model is set.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.FilesFragment;
import com.zalmetix.manager.client.presenter.click.IndexedClickListener;

public class FileBrowserBinding extends StatusBarBinding implements IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the three text views are found by ID, at slots 6, 7 and 8; slots 1 to 5 are the views
     * whose tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.statusBarName, 6);
        sViewsWithIds.put(R.id.statusBarSize, 7);
        sViewsWithIds.put(R.id.statusBarModified, 8);
    }

    private final android.view.View.OnClickListener statusBarListener;

    private final android.widget.LinearLayout rootLayout;

    private final android.view.View.OnClickListener sizeListener;

    private final android.view.View.OnClickListener modifiedListener;

    private final android.view.View.OnClickListener nameListener;

    private final android.view.View.OnClickListener typeListener;

    /**
     * Bit 1 tracks view-model changes and bit 2 a full rebind; the all-ones start value is
     * replaced by 2 when the constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public FileBrowserBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FileBrowserBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow StatusBarBinding's parameter order, not slot order: slot 3 is the name
        // layout, 5 size, 2 modified, 4 type, 8 the modified text, 6 the name text, 7 the size
        // text and 1 the status bar itself.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) bindings[3],
                (android.widget.LinearLayout) bindings[5],
                (android.widget.LinearLayout) bindings[2],
                (android.widget.LinearLayout) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (android.widget.LinearLayout) bindings[1]
        );

        this.nameLayout.setTag(null);
        this.sizeLayout.setTag(null);

        this.rootLayout = (android.widget.LinearLayout) bindings[0];

        this.rootLayout.setTag(null);
        this.modifiedLayout.setTag(null);
        this.typeLayout.setTag(null);
        this.statusBar.setTag(null);

        setRootTag(root);

        // Each listener's index is what onItemClick receives: 1 status bar, 5 size, 2 modified, 3
        // name, 4 type. Changing a number here needs the matching switch case changed too.
        this.statusBarListener = new IndexedClickListener(this, 1);

        this.sizeListener = new IndexedClickListener(this, 5);

        this.modifiedListener = new IndexedClickListener(this, 2);

        this.nameListener = new IndexedClickListener(this, 3);

        this.typeListener = new IndexedClickListener(this, 4);

        // Must come after the listeners are created, because the rebind it schedules reads those
        // fields to attach them.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags under the lock means that a setViewModel or invalidateAll
        // call arriving meanwhile sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 2 is set only by invalidateAll(), so listeners are attached on the full rebind; setting the view
        // model alone (bit 1) does not reattach them.
        if ((dirtyFlags & 2L) != 0) {

            this.nameLayout.setOnClickListener(nameListener);
            this.sizeLayout.setOnClickListener(sizeListener);
            this.modifiedLayout.setOnClickListener(modifiedListener);
            this.typeLayout.setOnClickListener(typeListener);
            this.statusBar.setOnClickListener(statusBarListener);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View view) {
        boolean viewModelNotNull;
        FilesFragment callBackViewModel;
        // Example: a tap on the size section arrives as index 5 and calls showSize(). An index
        // with no case falls through the switch and nothing happens.
        switch (index) {
            case 5:

                // The field is read once into a local, so the null check and the call see the same
                // reference.
                callBackViewModel = this.viewModel;

                viewModelNotNull = (callBackViewModel != null);
                if (viewModelNotNull) {

                    callBackViewModel.showSize();
                }

                break;
            case 2:

                callBackViewModel = this.viewModel;

                viewModelNotNull = (callBackViewModel != null);
                if (viewModelNotNull) {

                    callBackViewModel.showModified();
                }

                break;
            case 3:

                callBackViewModel = this.viewModel;

                viewModelNotNull = (callBackViewModel != null);
                if (viewModelNotNull) {

                    callBackViewModel.showName();
                }

                break;
            case 4:

                callBackViewModel = this.viewModel;

                viewModelNotNull = (callBackViewModel != null);
                if (viewModelNotNull) {

                    callBackViewModel.showType();
                }

                break;
            case 1:

                callBackViewModel = this.viewModel;

                viewModelNotNull = (callBackViewModel != null);
                if (viewModelNotNull) {

                    callBackViewModel.showStatusDetails();
                }

                break;
        }
    }

    /**
     * Not marked as an override here; the variable-id path in setVariable(int, Object) routes to it.
     */
    public void setViewModel(FilesFragment viewModel) {

        this.viewModel = viewModel;
        // Records bit 1 so that hasPendingBindings() reports work; notifyPropertyChanged(1) then
        // tells observers of property id 1 that the view model changed.
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is the view model and any other id is reported back as not handled; a
        // value of the wrong type fails the cast with ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((FilesFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no included bindings, so the dirty flags alone decide the answer.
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
            // This is an assignment, not an OR, so any pending bit 1 is dropped; the next
            // executeBindings sees exactly 2 and attaches all five listeners.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
