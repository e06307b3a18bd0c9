package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

/**
 * Base binding for the rename dialog layout; the text view is accepted but not kept as a field.
 */
public abstract class RenameFileBaseBinding extends ViewDataBinding {

    public final TextView fileName;
    public final TextInputEditText newFileName;

    protected RenameFileBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView fileName
        , TextInputEditText newFileName
        , TextView text
        ) {
        super(bindingComponent, root, localFieldCount);
        this.fileName = fileName;
        this.newFileName = newFileName;
    }

}
