package com.zalmetix.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.Styleable;

/**
 * A label above a value view. Subclasses create the value view from the layout's attributes;
 * the label text comes from the labelText attribute.
 */
public abstract class LabeledView extends LinearLayout
{
	protected View view;

	private TextView label;

	public LabeledView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(VERTICAL);

		TypedArray a = context.obtainStyledAttributes(attrs, Styleable.LabeledView, 0, 0);
		String labelText = a.getString(Styleable.LabeledView_labelText);
		// -1 tells createView that no text appearance was given.
		int textAppearanceStyle = a.getResourceId(Styleable.LabeledView_valueTextAppearance, -1);
		a.recycle();

		label = new TextView(context);
		label.setText(labelText);
		// Without a labelText the label takes no space until a caller shows it.
		label.setVisibility(labelText == null ? GONE : VISIBLE);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		view = createView(attrs, textAppearanceStyle);
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Creates the value view shown below the label.
	 */
	public abstract View createView(AttributeSet attrs, int textAppearanceStyle);

	public TextView getLabel()
	{
		return label;
	}
}
