package com.zalmetix.library.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drawer that slides the search results over the Files page. The layout names its handle and
 * content with android:handle and android:content.
 */
public class SlidingDrawer extends android.widget.SlidingDrawer
{
	public SlidingDrawer(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
