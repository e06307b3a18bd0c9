/*
 * Binds the search results panel together with its included action bar. The static block declares
 * that slot 3 is filled by including include_search_results_actionbar under the view at slot 1,
 * while six more views are found by ID. The constructor passes the ten slots to
 * SearchResultsBinding. Three dirty bits are kept: 1 for a change reported by the action bar, 2
 * for a new view model and 4 for a full rebind, and only bit 4 triggers work in executeBindings.
 * Each executeBindings also runs the nested action bar's bindings, and invalidateAll and
 * hasPendingBindings likewise cover both bindings.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;

import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.FilesFragment;
import com.zalmetix.manager.client.presenter.click.IndexedClickListener;

public class SearchResultsPanelBinding extends SearchResultsBinding implements IndexedClickListener.ItemClickCallback {

    /**
     * Sized for the ten slots; entry 1 records which included layouts sit under the view at slot
     * 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The three arrays line up as layout name, target slot 3 and layout resource, so
        // bindings[3] arrives as a StatusBarBinding.
        sIncludes.setIncludes(1, new String[]{"include_search_results_actionbar"}, new int[]{3}, new int[]{R.layout.include_search_results_actionbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.header, 4);
        sViewsWithIds.put(R.id.resultsGrid, 5);
        sViewsWithIds.put(R.id.spacer, 6);
        sViewsWithIds.put(R.id.drawer, 7);
        sViewsWithIds.put(R.id.searchResultsDrawerHandle, 8);
        sViewsWithIds.put(R.id.noFiles, 9);
    }

    private final android.widget.FrameLayout rootLayout;

    private final android.view.View.OnClickListener clickListener;


    private long mDirtyFlags = -1L;

    public SearchResultsPanelBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SearchResultsPanelBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Passes 1 as the local field count; slots 6 and 8 go in as the spacer and drawer-handle
        // arguments, in that order.
        super(bindingComponent, root, 1,
                (StatusBarBinding) bindings[3],
                (com.zalmetix.library.view.SlidingDrawer) bindings[7],
                (android.widget.FrameLayout) bindings[4],
                (android.widget.FrameLayout) bindings[9],
                (android.widget.TextView) bindings[2],
                (android.widget.GridView) bindings[5],
                (android.widget.LinearLayout) bindings[1],
                (android.view.View) bindings[6],
                (android.view.View) bindings[8]
        );

        this.rootLayout = (android.widget.FrameLayout) bindings[0];

        this.rootLayout.setTag(null);
        // The count text and the container have no ID entries and are found as tagged views at
        // slots 2 and 1, so their tags are cleared here.
        this.countText.setTag(null);
        this.container.setTag(null);

        setRootTag(root);

        // Index 1 is passed, but onItemClick ignores the index, so this one handler serves every
        // click.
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

        // Bit 4 comes only from invalidateAll(); the view-model bit 2 does not reattach the listener.
        if ((dirtyFlags & 4L) != 0) {

            this.countText.setOnClickListener(clickListener);

        }

        // Runs the action bar's own pending bindings in the same pass, so the nested binding is
        // updated whenever this panel rebinds.
        ViewDataBinding.executeBindingsOn(actionBarBinding);
    }

    @Override
    public final void onItemClick(int index, android.view.View view) {
        FilesFragment callBackViewModel = this.viewModel;

        boolean viewModelNotNull = (callBackViewModel != null);
        if (viewModelNotNull) {

            callBackViewModel.toggleSearchResults();
        }
    }

    @Override
    public void setViewModel(FilesFragment viewModel) {

        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (1 == variableId) {
            setViewModel((FilesFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included action bar; a change to all of its properties (BR id 0)
        // marks this binding dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The panel counts as pending while the action bar has work, even when its own flags are
        // zero.
        if (actionBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The assignment clears bits 1 and 2; the next pass sees 4 alone and reattaches the
            // count text listener.
            mDirtyFlags = 4L;
        }
        // Invalidates the nested action bar too, so one call schedules a full rebind of both
        // bindings.
        actionBarBinding.invalidateAll();
        requestRebind();
    }

}
