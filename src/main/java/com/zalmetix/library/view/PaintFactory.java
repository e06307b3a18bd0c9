package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Creates the paints the library views draw text with.
 */
public class PaintFactory
{
	/**
	 * An anti-aliased paint for text centred on the drawing point, 14sp high.
	 */
	public static Paint createPaint(Context context)
	{
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
		return paint;
	}
}
