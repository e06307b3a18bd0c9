package app.ui.helpers;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Helper class for creating notification channels on API 26+.
 */
public class NotificationChannelHelper
{
    /**
     * Creates or updates the channel with the given id; the importance passed here applies only
     * the first time the channel is created.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(Context ctx, String channelID, String channelName, int importance)
    {
        // Channels only exist from API 26 on; older versions do nothing here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            NotificationChannel chan = new NotificationChannel(channelID, channelName, importance);
            // Private visibility hides notification content on a secure lock screen.
            chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            NotificationManager service = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            service.createNotificationChannel(chan);
        }
    }
}
