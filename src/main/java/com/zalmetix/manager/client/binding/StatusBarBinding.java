/*
 * Base binding for a status bar made of name, size, modified and type sections. It stores each
 * section's LinearLayout, the name, size and modified TextViews, and the bar itself. It also holds
 * the FilesFragment that a subclass sets. setViewModel is not declared here; FileBrowserBinding
 * supplies its own and reads viewModel when a section is clicked.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zalmetix.manager.client.messages.FilesFragment;

public abstract class StatusBarBinding extends ViewDataBinding {

    public final android.widget.LinearLayout nameLayout;

    public final android.widget.LinearLayout sizeLayout;

    public final android.widget.LinearLayout modifiedLayout;

    public final android.widget.LinearLayout typeLayout;

    public final TextView modifiedText;

    public final TextView nameText;

    public final TextView sizeText;

    public final android.widget.LinearLayout statusBar;

    /**
     * Null until a subclass assigns it; FileBrowserBinding's click handler checks for null before
     * each call.
     */
    protected FilesFragment viewModel;

    protected StatusBarBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
            android.widget.LinearLayout nameLayout,
            android.widget.LinearLayout sizeLayout,
            android.widget.LinearLayout modifiedLayout,
            android.widget.LinearLayout typeLayout,
            TextView modifiedText,
            TextView nameText,
            TextView sizeText,
            android.widget.LinearLayout statusBar) {
        super(bindingComponent, root, localFieldCount);
        this.nameLayout = nameLayout;
        this.sizeLayout = sizeLayout;
        this.modifiedLayout = modifiedLayout;
        this.typeLayout = typeLayout;
        this.modifiedText = modifiedText;
        this.nameText = nameText;
        this.sizeText = sizeText;
        this.statusBar = statusBar;
    }

}
