/*
 * A LabeledView variant whose value view is an AppCompatCheckBox. Its methods forward to that box
 * through the inherited view field, cast back to the type createView returns.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class LabeledCheckBox extends LabeledView
{
	public LabeledCheckBox(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public View createView(AttributeSet attrs, int textAppearanceStyle)
	{
		CheckBox checkBox = new AppCompatCheckBox(getContext());
		
		// The text appearance is skipped in the layout editor's preview.
		if(!isInEditMode())
		{
			checkBox.setTextAppearance(getContext(), textAppearanceStyle);
		}
		
		return checkBox;
	}

	public void setChecked(boolean checked)
	{
		((AppCompatCheckBox) view).setChecked(checked);
	}


	/**
	 * Clickability goes to the checkbox only; this wrapper's own clickable state is left
	 * unchanged.
	 */
	@Override
	public void setClickable(boolean clickable)
	{
		view.setClickable(clickable);
	}

	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener)
	{
		((AppCompatCheckBox) view).setOnCheckedChangeListener(listener);
	}
}
