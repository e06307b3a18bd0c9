/*
 * Base binding for an error report form that keeps its report text input, progress bar and a text
 * view as public final fields; a subclass supplies them from its mapped view array, and this class
 * adds no behaviour beyond storing them.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.widget.TextView;

public abstract class ErrorFormBinding extends ViewDataBinding {

    public final TextInputEditText errorReport;

    public final android.widget.ProgressBar progressBar;

    public final TextView useThisFormTo;

    protected ErrorFormBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
            TextInputEditText errorReport,
            android.widget.ProgressBar progressBar,
            TextView useThisFormTo) {
        super(bindingComponent, root, localFieldCount);
        this.errorReport = errorReport;
        this.progressBar = progressBar;
        this.useThisFormTo = useThisFormTo;
    }

}
