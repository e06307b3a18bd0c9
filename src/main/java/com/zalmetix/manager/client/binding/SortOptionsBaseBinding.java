package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

/**
 * Base binding for the sort options layout: two radio groups, one for the sort key and one for the
 * order.
 */
public abstract class SortOptionsBaseBinding extends ViewDataBinding {

    public final AppCompatRadioButton ascendingRadio;
    public final AppCompatRadioButton descendingRadio;
    public final AppCompatRadioButton modifiedRadio;
    public final AppCompatRadioButton nameRadio;
    public final RadioGroup orderGroup;
    public final AppCompatRadioButton sizeRadio;
    public final RadioGroup sortGroup;

    /**
     * Parameter order differs from the slot order in the subclass, so a mismatched cast there
     * gives the wrong button rather than a compile error.
     */
    protected SortOptionsBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , AppCompatRadioButton ascendingRadio
        , AppCompatRadioButton descendingRadio
        , AppCompatRadioButton modifiedRadio
        , AppCompatRadioButton nameRadio
        , RadioGroup orderGroup
        , AppCompatRadioButton sizeRadio
        , RadioGroup sortGroup
        ) {
        super(bindingComponent, root, localFieldCount);
        this.ascendingRadio = ascendingRadio;
        this.descendingRadio = descendingRadio;
        this.modifiedRadio = modifiedRadio;
        this.nameRadio = nameRadio;
        this.orderGroup = orderGroup;
        this.sizeRadio = sizeRadio;
        this.sortGroup = sortGroup;
    }

}
