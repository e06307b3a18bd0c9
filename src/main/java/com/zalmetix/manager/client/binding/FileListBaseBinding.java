package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalmetix.manager.client.messages.ChatFragment;

/**
 * Base binding for the list screen with input, list, frames, labels and two action views; all are
 * kept for the owner to use directly.
 */
public abstract class FileListBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextInputEditText inputEditText;
    public final FrameLayout primaryFrame;
    public final ListView listView;
    public final FloatingActionButton floatingActionButton;
    public final FrameLayout secondaryFrame;
    public final TextView primaryLabel;
    public final FrameLayout tertiaryFrame;
    public final TextView secondaryLabel;
    public final AppCompatButton actionButton;

    protected ChatFragment viewModel;

    /**
     * The floating action button comes after secondaryLabel here though its field is declared
     * earlier; subclasses must pass arguments in this parameter order.
     */
    protected FileListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout rootLayout
        , TextInputEditText inputEditText
        , FrameLayout primaryFrame
        , ListView listView
        , FrameLayout secondaryFrame
        , TextView primaryLabel
        , FrameLayout tertiaryFrame
        , TextView secondaryLabel
        , FloatingActionButton floatingActionButton
        , AppCompatButton actionButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.inputEditText = inputEditText;
        this.primaryFrame = primaryFrame;
        this.listView = listView;
        this.secondaryFrame = secondaryFrame;
        this.primaryLabel = primaryLabel;
        this.tertiaryFrame = tertiaryFrame;
        this.secondaryLabel = secondaryLabel;
        this.floatingActionButton = floatingActionButton;
        this.actionButton = actionButton;
    }

    /**
     * Implementations record the ChatFragment and schedule a rebind.
     */
    public abstract void setViewModel(ChatFragment ViewModel);
}
