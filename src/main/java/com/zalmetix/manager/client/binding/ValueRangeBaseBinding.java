package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.TextView;

/**
 * Base binding for a two-value input layout; the text view and both edit texts are accepted but
 * only the two input layouts are kept.
 */
public abstract class ValueRangeBaseBinding extends ViewDataBinding {

    public final TextInputLayout valueOne;
    public final TextInputLayout valueTwo;

    protected ValueRangeBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView text
        , TextInputLayout valueOne
        , TextInputEditText valueOneEditText
        , TextInputLayout valueTwo
        , TextInputEditText valueTwoEditText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
    }

}
