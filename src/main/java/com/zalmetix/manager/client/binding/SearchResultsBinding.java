/*
 * Base binding for a search results panel. It nests a StatusBarBinding as its action bar and
 * exposes the drawer, header, empty-files frame, count text, results grid, container and drawer
 * handle. The constructor registers the nested binding with setContainedBinding; the spacer view
 * is accepted but not stored. Subclasses keep the FilesFragment in viewModel through setViewModel.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;

import com.zalmetix.manager.client.messages.FilesFragment;

public abstract class SearchResultsBinding extends ViewDataBinding {

    public final StatusBarBinding actionBarBinding;

    public final com.zalmetix.library.view.SlidingDrawer drawer;

    public final android.widget.FrameLayout header;

    public final android.widget.FrameLayout noFiles;

    public final android.widget.TextView countText;

    public final android.widget.GridView resultsGrid;

    public final android.widget.LinearLayout container;

    /**
     * Null until setViewModel runs; SearchResultsPanelBinding's click handler checks for null
     * before calling into it.
     */
    protected FilesFragment viewModel;

    public abstract void setViewModel(FilesFragment viewModel);

    public final android.view.View drawerHandle;

    protected SearchResultsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
                                   StatusBarBinding actionBarBinding,
                                   com.zalmetix.library.view.SlidingDrawer drawer,
                                   android.widget.FrameLayout header,
                                   android.widget.FrameLayout noFiles,
                                   android.widget.TextView countText,
                                   android.widget.GridView resultsGrid,
                                   android.widget.LinearLayout container,
                                   android.view.View spacer,
                                   android.view.View drawerHandle) {
        super(bindingComponent, root, localFieldCount);
        this.actionBarBinding = actionBarBinding;
        // Registers the included action bar binding with this binding as its container, which
        // requires the field to be assigned first.
        setContainedBinding(this.actionBarBinding);
        this.drawer = drawer;
        this.header = header;
        this.noFiles = noFiles;
        this.countText = countText;
        this.resultsGrid = resultsGrid;
        this.container = container;
        this.drawerHandle = drawerHandle;
    }

}
