package com.zalmetix.manager.client.binding;

import android.databinding.ViewDataBinding;
import android.widget.TextView;

import com.zalmetix.manager.client.dialog.PinEntryDialogFragment;

/**
 * Abstract base for the PIN entry form: labels, five inputs, hint, error and help text, plus the
 * dialog model.
 */
public abstract class EditFormBinding extends ViewDataBinding {

    public final android.widget.LinearLayout rootLayout;

    public final TextView titleText;

    public final TextView nameLabel;

    public final TextView valueLabel;

    public final android.widget.ImageView iconImage;

    public final TextView firstLabel;

    public final TextView secondLabel;

    public final TextView thirdLabel;

    public final TextView fourthLabel;

    public final android.widget.EditText firstInput;

    public final android.widget.EditText secondInput;

    public final android.widget.EditText thirdInput;

    public final android.widget.EditText fourthInput;

    public final android.widget.EditText fifthInput;

    public final TextView hintText;

    public final TextView errorText;

    public final TextView helpText;

    protected PinEntryDialogFragment editorModel;

    /**
     * Subclasses decide how a new editor model is marked dirty and applied.
     */
    public abstract void setEditorModel(PinEntryDialogFragment editorModel);

    /**
     * The name-value separator is accepted but not stored; every other view is kept in a public
     * final field.
     */
    protected EditFormBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount,
            android.widget.LinearLayout rootLayout,
            TextView titleText,
            TextView nameLabel,
            TextView valueLabel,
            TextView nameValueSeparator,
            android.widget.ImageView iconImage,
            TextView firstLabel,
            TextView secondLabel,
            TextView thirdLabel,
            TextView fourthLabel,
            android.widget.EditText firstInput,
            android.widget.EditText secondInput,
            android.widget.EditText thirdInput,
            android.widget.EditText fourthInput,
            android.widget.EditText fifthInput,
            TextView hintText,
            TextView errorText,
            TextView helpText) {
        // References are stored as given; none is checked for null.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.nameLabel = nameLabel;
        this.valueLabel = valueLabel;
        this.iconImage = iconImage;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helpText = helpText;
    }

}
