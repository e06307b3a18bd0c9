/*
 * A LabeledView variant whose value view is a plain TextView built with the wrapper's XML
 * attributes; its setters and getText forward to that view. textAppearanceStyle is not applied
 * here, so appearance comes only from those attributes.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

public class LabeledTextView extends LabeledView
{	
	public LabeledTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public View createView(AttributeSet attrs, int textAppearanceStyle)
	{
		return new TextView(getContext(), attrs);
	}

	public void setTypeface(Typeface tf, int style)
	{
		((TextView) view).setTypeface(tf, style);
	}

	public String getText()
	{
		// Returns a String copy, so any spans set through setText(Spannable) are dropped.
		return ((TextView) view).getText().toString();
	}

	public void setSingleLine(boolean singleLine)
	{
		((TextView) view).setSingleLine(singleLine);
	}

	public void setText(Spannable text)
	{
		((TextView) view).setText(text);
	}

	public void setText(String text)
	{
		((TextView) view).setText(text);
	}

	public void setTextColor(int color)
	{
		((TextView) view).setTextColor(color);
	}
}
