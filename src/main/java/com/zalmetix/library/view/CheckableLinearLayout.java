/*
 * A LinearLayout carrying a checked flag that it reports as the state_checked drawable state.
 * Unlike CheckableFrameLayout it does not toggle on click: the flag changes only through
 * setChecked or toggle.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

public class CheckableLinearLayout extends LinearLayout implements Checkable
{
	private final static int[] checkedState = {android.R.attr.state_checked};
	private boolean checked = false;

	public CheckableLinearLayout(Context context)
	{
		super(context);
	}

	public CheckableLinearLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CheckableLinearLayout(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public boolean isChecked()
	{
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		// The +1 reserves the slot that mergeDrawableStates fills with state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if(isChecked())
		{
			mergeDrawableStates(drawableState, checkedState);
		}

		return drawableState;
	}

	public void setChecked(boolean checked)
	{
		// Setting the same value skips the drawable refresh.
		if(this.checked != checked)
		{
			this.checked = checked;
			refreshDrawableState();
		}
	}

	public void toggle()
	{
		setChecked(!checked);
	}
}
