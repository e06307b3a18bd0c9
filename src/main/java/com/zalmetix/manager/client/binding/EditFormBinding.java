/*
 * Holds the views of a PIN entry layout so that a concrete subclass can wire them up: a ten-key
 * digit pad, five EditText digit slots, a delete image and a submit row. The constructor takes
 * every view from the caller and keeps each one in a field except the header. The dialog model
 * lives in a protected field that subclasses fill through setEditorModel. No rebinding logic runs
 * in this class; that is left to the ViewDataBinding base and the subclass.
 */
package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zalmetix.manager.client.dialog.PinEntryDialogFragment;

/**
 * Abstract base for the PIN entry form: the ten digit keys, five digit slots, the delete and submit
 * buttons, plus the dialog model.
 */
public abstract class EditFormBinding extends ViewDataBinding {

    public final android.widget.LinearLayout submitButton;

    public final TextView key8;

    public final TextView key5;

    public final TextView key4;

    public final android.widget.ImageView deleteButton;

    public final TextView key9;

    public final TextView key1;

    public final TextView key7;

    public final TextView key6;

    public final android.widget.EditText firstInput;

    public final android.widget.EditText secondInput;

    public final android.widget.EditText thirdInput;

    public final android.widget.EditText fourthInput;

    public final android.widget.EditText fifthInput;

    public final TextView key3;

    public final TextView key2;

    public final TextView key0;

    /**
     * Starts null until a subclass's setEditorModel assigns it, so any code that reads it must
     * handle the case where no model has been supplied yet.
     */
    protected PinEntryDialogFragment editorModel;

    /**
     * Abstract so that the concrete binding decides how a new model is recorded and how a rebind
     * is scheduled; callers pass the PinEntryDialogFragment the bindings should refer to.
     */
    public abstract void setEditorModel(PinEntryDialogFragment editorModel);

    /**
     * The header is accepted but not stored; every other view is kept in a public final field.
     */
    protected EditFormBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
            android.widget.LinearLayout submitButton,
            TextView key8,
            TextView key5,
            TextView key4,
            TextView header,
            android.widget.ImageView deleteButton,
            TextView key9,
            TextView key1,
            TextView key7,
            TextView key6,
            android.widget.EditText firstInput,
            android.widget.EditText secondInput,
            android.widget.EditText thirdInput,
            android.widget.EditText fourthInput,
            android.widget.EditText fifthInput,
            TextView key3,
            TextView key2,
            TextView key0) {
        // The base constructor must run before any field is assigned; localFieldCount tells it how
        // many observable local fields the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.submitButton = submitButton;
        this.key8 = key8;
        this.key5 = key5;
        this.key4 = key4;
        this.deleteButton = deleteButton;
        this.key9 = key9;
        this.key1 = key1;
        this.key7 = key7;
        this.key6 = key6;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.key3 = key3;
        this.key2 = key2;
        this.key0 = key0;
    }

}
