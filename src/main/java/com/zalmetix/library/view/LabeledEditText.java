/*
 * A LabeledView variant whose value view is a TextInputLayout wrapping a TextInputEditText with a
 * password visibility toggle. createView passes the wrapper's full XML attribute set to the edit
 * text. It then reads the LabeledView styleable for max length, IME action, hint, id and text
 * size. Later methods reach the field through the layout's getEditText, and the error methods act
 * on the layout itself.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.res.Styleable;

public class LabeledEditText extends LabeledView
{	
	public LabeledEditText(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public View createView(AttributeSet attrs, int textAppearanceStyle)
	{	
		TextInputLayout inputLayout = new TextInputLayout(getContext());
		inputLayout.setPasswordVisibilityToggleEnabled(true);

		// Because the wrapper's attributes are passed on, XML attributes given on this view, such
		// as inputType, apply to the edit text.
		EditText editView = new TextInputEditText(getContext(), attrs);
		
		// -1 means no style was given; a given one is a text appearance, applied as LabeledCheckBox does.
		if(textAppearanceStyle != -1)
		{
			editView.setTextAppearance(getContext(), textAppearanceStyle);
		}
		
		inputLayout.addView(editView);
		
		TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.LabeledView, 0, 0);
		
		int maxLength = a.getInt(Styleable.LabeledView_valueMaxLength, -1);
		// A value of 0 or none leaves the length unlimited; when a limit is set, setFilters
		// replaces any filters already on the field.
		if(maxLength > 0)
		{
			InputFilter[] fArray = new InputFilter[1];
			fArray[0] = new InputFilter.LengthFilter(maxLength);
			editView.setFilters(fArray);
		}
		
		int imeOptions = a.getInt(Styleable.LabeledView_valueIMEOptions, -1);
		
		// Values 1 to 7 each map to one IME action. Any other value, including the -1 default,
		// leaves the action that the attributes gave.
		if(imeOptions == 1)
			editView.setImeOptions(EditorInfo.IME_ACTION_NONE);
		else if(imeOptions == 2)
			editView.setImeOptions(EditorInfo.IME_ACTION_GO);
		else if(imeOptions == 3)
			editView.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		else if(imeOptions == 4)
			editView.setImeOptions(EditorInfo.IME_ACTION_SEND);
		else if(imeOptions == 5)
			editView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		else if(imeOptions == 6)
			editView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		else if(imeOptions == 7)
			editView.setImeOptions(EditorInfo.IME_ACTION_PREVIOUS);
		
		inputLayout.setHintEnabled(a.getBoolean(Styleable.LabeledView_valueHintEnabled, true));
		
		int viewId = a.getResourceId(Styleable.LabeledView_valueTextId, -1);
		// Without a given resource id the field gets a generated one, so it always has an id.
		editView.setId((viewId == -1) ? generateViewId() : viewId);
		
		int textSize = a.getInteger(Styleable.LabeledView_valueTextSize, -1);
		if(textSize > 0)
		{
			// A plain number passed to setTextSize is taken in sp, so 14 means 14sp.
			editView.setTextSize(textSize);
		}

		// Every attribute is read before recycling, because the TypedArray must not be used
		// afterwards.
		a.recycle();
	
		return inputLayout;
	}

	public void addTextWatcher(TextWatcher watcher)
	{
		getEditText().addTextChangedListener(watcher);
	}

	/**
	 * Disabling the error also removes the space the layout reserved for error text.
	 */
	public void clearError()
	{
		((TextInputLayout)view).setError(null);
		((TextInputLayout)view).setErrorEnabled(false);
	}

	public void clearFocus()
	{
		getEditText().clearFocus();
	}

	public EditText getEditText()
	{
		return ((TextInputLayout)view).getEditText();
	}

	public Editable getText()
	{
		return ((TextInputLayout)view).getEditText().getText();
	}

	public void setEnabled(boolean enabled)
	{
		// Only the edit text is enabled or disabled, not the surrounding layout.
		getEditText().setEnabled(enabled);
	}

	public void setError(String error)
	{
		((TextInputLayout)view).setError(error);
	}

	public void setSelection(int selection)
	{
		getEditText().setSelection(selection);
	}

	public void setText(String text)
	{
		getEditText().setText(text);
	}

	public void setTransformationMethod(PasswordTransformationMethod transformationMethod)
	{
		getEditText().setTransformationMethod(transformationMethod);
	}
}
