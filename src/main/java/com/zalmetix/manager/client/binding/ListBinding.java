/*
 * Abstract data-binding class for a list screen. It holds a container, an empty-state text and a
 * RecyclerView, plus an inbox view model that an implementing class sets through setViewModel.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalmetix.manager.client.messages.InboxFragment;

public abstract class ListBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    /**
     * Filled only by a subclass's setViewModel.
     */
    protected InboxFragment mViewModel;

    protected ListBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount, FrameLayout container, TextView emptyText, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(InboxFragment viewModel);

}
