/*
 * Wires the click behaviour of a list screen whose FrameLayout container holds a RecyclerView and
 * an empty-state TextView. The constructor maps four view slots, hands slots 1 to 3 up to
 * ListBinding and makes a single IndexedClickListener with index 1. The full rebind requested by
 * invalidateAll attaches that listener to the container. onItemClick ignores the index and
 * forwards to the InboxFragment in mViewModel, which setViewModel, or setVariable with id 1,
 * supplies.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.InboxFragment;
import com.zalmetix.manager.client.presenter.click.IndexedClickListener;

/**
 * Data binding for a list with an empty-state text; the container click asks the
 * view model to show a connectivity prompt.
 */
public class ListWithEmptyBinding extends ListBinding implements IndexedClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Only the recycler and the empty text are found by ID, at slots 2 and 3; slot 1, the
     * container, is a tagged view whose tag the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler, 2);
        sViewsWithIds.put(R.id.noMessagesText, 3);
    }

    private final android.widget.FrameLayout rootLayout;

    private final android.view.View.OnClickListener clickListener;

    /**
     * Bit 1 marks a view-model change and bit 2 a full rebind; the -1 start value is replaced by 2
     * when the constructor calls invalidateAll().
     */
    private long mDirtyFlags = -1L;

    public ListWithEmptyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ListWithEmptyBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slot 1 is the container FrameLayout, slot 3 the empty text and slot 2 the recycler,
        // given in ListBinding's parameter order.
        super(bindingComponent, root, 0,
                (android.widget.FrameLayout) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.support.v7.widget.RecyclerView) bindings[2]
        );

        this.rootLayout = (android.widget.FrameLayout) bindings[0];

        this.rootLayout.setTag(null);
        this.container.setTag(null);

        setRootTag(root);

        this.clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 2 is set only by invalidateAll(), so the listener is attached on the full rebind and not on
        // later view-model changes.
        if ((dirtyFlags & 2L) != 0) {

            this.container.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int index, android.view.View view) {

        // Every click reaches this path because only one listener exists; while the view model is
        // null the click does nothing.
        InboxFragment callBackViewModel = this.mViewModel;

        boolean viewModelNotNull = (callBackViewModel != null);
        if (viewModelNotNull) {

            callBackViewModel.showConnectivityPrompt();
        }
    }

    @Override
    public void setViewModel(InboxFragment viewModel) {

        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 marks the view model as changed, but executeBindings() only acts on bit 2, so this alone
            // attaches nothing.
            mDirtyFlags |= 1L;
        }
        // Tells observers that property id 1, which setVariable maps to the view model, changed
        // before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 1 is the view model, and passing any other type fails the cast with
        // ClassCastException; every other id returns false.
        if (1 == variableId) {
            setViewModel((InboxFragment) variable);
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
            // The assignment drops any pending view-model bit and leaves exactly 2, so the next
            // pass reattaches the container listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

}
