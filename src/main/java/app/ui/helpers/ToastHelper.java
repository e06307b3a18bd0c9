package app.ui.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Helper class for setting up Toasts consistently across the app
 */
public class ToastHelper
{
	public static void showToastResource(final Context ctx, final int textResId, final int duration)
	{
		showToast (ctx, ctx.getResources().getString(textResId), duration);
	}

	public static void showToast(final Context ctx, final String text, final int duration)
	{
		// Posting to the main looper lets this be called from any thread, since toasts must be
		// created on a thread with a looper.
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run()
			{
				Toast toast = Toast.makeText(ctx, text, duration);
				// getView returns null for a text toast on newer platforms, which lay the text out
				// themselves; then the toast is shown as it is.
				if (toast.getView() != null)
				{
					TextView message = toast.getView().findViewById(android.R.id.message);
					message.setSingleLine(false);
					message.setMaxLines(2);
				}
				toast.show();
			}
		});
	}
}
