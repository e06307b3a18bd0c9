package app.ui.helpers;

import android.app.Activity;
import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.TextView;

/**
 * Helper class for setting up Snackbars consistently across the app
 */
public class SnackbarHelper
{
    public static Snackbar makeSnackbar(Activity activity, View view, String message, int duration)
    {
        // A null view falls back to the activity's content root.
        Snackbar snackbar = Snackbar.make(view != null ? view : activity.findViewById(android.R.id.content), message, duration);

        // Show the multi-line snackbar with two lines max
        TextView text = snackbar.getView().findViewById(app.res.ViewIds.snackbar_text);
        text.setTextColor(Color.WHITE);
        text.setSingleLine(false);
        text.setMaxLines(2);

        return snackbar;
    }

    public static Snackbar makeSnackbarForActivity(Activity activity, String message, int duration)
    {
        return makeSnackbar(activity, null, message, duration);
    }
}
