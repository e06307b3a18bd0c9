/*
 * Draws the seek bar's progress as a whole percentage over its center, with 750 counted as 100%
 * and a paint from PaintFactory.
 */
package com.zalmetix.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

public class HorizontalSeekBar extends AppCompatSeekBar
{
	private Paint textPaint;

	public HorizontalSeekBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		textPaint = PaintFactory.createPaint(context);
	}

	@Override
	protected synchronized void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		// Example: progress 375 gives 50.0, shown as "50%"; 749 gives 99.87, which rounds to
		// "100%".
		float percent = 100f * (getProgress() / 750f);
		int ipercent = Math.round(percent);
		String displayString = Integer.toString(ipercent) + "%";

		// Draws at the view's center point; y is the text baseline, and horizontal placement
		// follows the paint's alignment.
		canvas.drawText(displayString, getWidth() / 2, getHeight() / 2, textPaint);
	}
}
