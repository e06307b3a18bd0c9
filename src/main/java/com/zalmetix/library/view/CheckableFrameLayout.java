/*
 * A FrameLayout that keeps a checked flag and exposes it as the state_checked drawable state, so
 * state-list drawables can follow it. Each click flips the flag before normal click handling runs.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class CheckableFrameLayout extends FrameLayout implements Checkable
{
	private static final int[] checkedState = new int[]{android.R.attr.state_checked};
	private boolean checked;

	public CheckableFrameLayout(Context context)
	{
		super(context);
	}

	public CheckableFrameLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public boolean isChecked()
	{
		return checked;
	}

	@Override
	protected int[] onCreateDrawableState(int extraSpace)
	{
		// One extra slot is reserved so mergeDrawableStates has room to add state_checked.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

		if(isChecked())
		{
			mergeDrawableStates(drawableState, checkedState);
		}

		return drawableState;
	}

	@Override
	public boolean performClick()
	{
		toggle();

		// The toggle runs first, so click listeners read the new state.
		return super.performClick();
	}

	@Override
	public void setChecked(boolean checked)
	{
		this.checked = checked;
		// Refreshes even when the value is unchanged, unlike CheckableLinearLayout.
		refreshDrawableState();
	}

	@Override
	public void toggle()
	{
		setChecked(!checked);
	}
}
