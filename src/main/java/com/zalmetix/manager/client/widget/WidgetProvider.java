package com.zalmetix.manager.client.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RemoteViews;

import app.widget.BaseWidgetProvider;

import app.services.AppStarter;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.CoreInterfaceObject;
import com.zalmetix.decatur.object.FileExplorer;
import com.zalmetix.decatur.object.MessageInbox;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.receiver.WidgetReceiver;
import com.zalmetix.manager.client.service.NativeService;

/**
 * Home screen widget showing the connection state, the chat state and badge counts for files and messages.
 *
 * Each button of the widget broadcasts its action to WidgetReceiver.
 */
public class WidgetProvider extends BaseWidgetProvider
{

    /**
     * Re-draws all widgets of this provider.
     *
     * @param context
     */
    public static void updateAllWidgets(Context context)
    {
        // The application context is used so the lookups below do not depend on the lifetime of
        // the caller's context.
        Context ctx = context.getApplicationContext();

        // Get all ids
        ComponentName thisWidget = new ComponentName(ctx, WidgetProvider.class);
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(ctx);
        // If no widget of this provider is placed, the array is empty and nothing is drawn.
        int[] allWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        // Update all widgets
        for(int widgetId : allWidgetIds)
            updateWidget(ctx, widgetId);
    }

    /**
     * Takes a given widget ID and draws it from the NativeService state.
     */
    private static void updateWidget(Context context, int appWidgetId)
    {
        NativeService nativeService = NativeService.getInstance();

        // Returning here skips updateAppWidget, so the widget keeps whatever it last showed until
        // the service and Core are ready and a later update runs.
        if (nativeService == null || !NativeService.isCoreReady())
        {
            Log.e("WidgetProvider", "onUpdateWithService() missing service or null Core");
            return;
        }

        CoreInterfaceObject session = NativeService.getSession();
        // A fresh RemoteViews is built on every pass and updateAppWidget replaces the whole view.
        // Every visual state must therefore be set explicitly in both branches below, or it falls
        // back to the layout default.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget);

        // Set the background so at-a-glance we can tell the connection state
        if (session == null)
        {
            // Assume disconnected
            remoteViews.setInt(R.id.container, "setBackgroundResource", R.drawable.shape_widget_disconnected);

            remoteViews.setInt(R.id.appInfo, "setBackgroundResource", R.drawable.selector_primary_color_to_secondary);
            remoteViews.setInt(R.id.connectivity, "setBackgroundResource", R.drawable.selector_primary_color_to_secondary);

            remoteViews.setInt(R.id.files, "setBackgroundResource", R.drawable.selector_primary_color_to_secondary);
            remoteViews.setInt(R.id.messages, "setBackgroundResource", R.drawable.selector_primary_color_to_secondary);

            remoteViews.setInt(R.id.chat, "setBackgroundResource", R.drawable.selector_primary_color_to_secondary);
            remoteViews.setImageViewResource(R.id.connectivityIcon, R.drawable.ic_connect_white);
            remoteViews.setImageViewResource(R.id.chatIcon, R.drawable.ic_chat_white);
        } else
        {
            remoteViews.setInt(R.id.container, "setBackgroundResource", R.drawable.shape_widget_connected);

            remoteViews.setInt(R.id.appInfo, "setBackgroundResource", R.drawable.selector_connected_color_to_connected_light);
            remoteViews.setInt(R.id.connectivity, "setBackgroundResource", R.drawable.selector_connected_color_to_connected_light);

            remoteViews.setInt(R.id.files, "setBackgroundResource", R.drawable.selector_connected_color_to_connected_light);
            remoteViews.setInt(R.id.messages, "setBackgroundResource", R.drawable.selector_connected_color_to_connected_light);

            remoteViews.setInt(R.id.chat, "setBackgroundResource", R.drawable.selector_connected_color_to_connected_light);
            remoteViews.setImageViewResource(R.id.connectivityIcon, R.drawable.ic_connected_white);

            // The chat icon shows as active only when a chat already exists for this session's
            // token. With no chat it is reset to the plain icon, because the views start from the
            // layout each time.
            if(ChatContainer.getChatForSession(session.getToken()) != null)
                remoteViews.setImageViewResource(R.id.chatIcon, R.drawable.ic_chat_white_active);
            else
                remoteViews.setImageViewResource(R.id.chatIcon, R.drawable.ic_chat_white);

        }

        // Deal with some action badges
        FileExplorer fileExplorer = NativeService.getInstance().getFileExplorer();
        // Hide the badge when there is nothing to count
        try {
            // getCount may throw CoreMissingException. The catch below then leaves the files badge
            // unset, so it shows as the layout defines it.
            if (fileExplorer == null || fileExplorer.getCount() == 0) {
                remoteViews.setViewVisibility(R.id.filesBadge,View.GONE);
            }
            else {
                remoteViews.setTextViewText(R.id.filesBadge, String.valueOf(fileExplorer.getCount()));
                remoteViews.setViewVisibility(R.id.filesBadge,View.VISIBLE);
            }

        }catch(CoreMissingException e){
            // Logged rather than rethrown, so a missing Core does not stop the message badge and
            // click handlers from being drawn.
            Log.e(e);
        }

        // Unlike the file explorer, the inbox count is read outside any try, so only a null inbox
        // or a zero count hides this badge.
        MessageInbox inbox = nativeService.getMessageInbox();
        // Hide the badge when there is nothing to count
        if (inbox == null || inbox.getCount() == 0)
            remoteViews.setViewVisibility(R.id.messagesBadge,View.GONE);
        else {
            remoteViews.setTextViewText(R.id.messagesBadge, String.valueOf(inbox.getCount()));
            remoteViews.setViewVisibility(R.id.messagesBadge,View.VISIBLE);
        }

        // Each button broadcasts its action to WidgetReceiver
        Intent appInfoIntent = new Intent(context, WidgetReceiver.class);
        appInfoIntent.setAction("com.zalmetix.manager.client.action.APP_INFO");
        // All five PendingIntents share request code 0 and target the same receiver. They stay
        // distinct only because each Intent has its own action, so keep the actions unique or one
        // button's intent would replace another's.
        remoteViews.setOnClickPendingIntent(R.id.appInfo, PendingIntent.getBroadcast(context, 0, appInfoIntent, 0));

        Intent connectivityIntent = new Intent(context, WidgetReceiver.class);
        connectivityIntent.setAction("com.zalmetix.manager.client.action.CONNECTIVITY");
        remoteViews.setOnClickPendingIntent(R.id.connectivity, PendingIntent.getBroadcast(context, 0, connectivityIntent, 0));

        Intent filesIntent = new Intent(context, WidgetReceiver.class);
        filesIntent.setAction("com.zalmetix.manager.client.action.FILES");
        remoteViews.setOnClickPendingIntent(R.id.files, PendingIntent.getBroadcast(context, 0, filesIntent, 0));

        Intent messagesIntent = new Intent(context, WidgetReceiver.class);
        messagesIntent.setAction("com.zalmetix.manager.client.action.MESSAGES");
        remoteViews.setOnClickPendingIntent(R.id.messages, PendingIntent.getBroadcast(context, 0, messagesIntent, 0));

        Intent chatIntent = new Intent(context, WidgetReceiver.class);
        chatIntent.setAction("com.zalmetix.manager.client.action.CHAT");
        remoteViews.setOnClickPendingIntent(R.id.chat, PendingIntent.getBroadcast(context, 0, chatIntent, 0));

        // Instruct the widget manager to update our widget
        AppWidgetManager.getInstance(context).updateAppWidget(appWidgetId, remoteViews);
    }

    /**
     * If NativeService isn't started, it is started first and the widgets are drawn once it is up.
     *
     * @param context
     * @param appWidgetManager
     * @param appWidgetIds
     */
    @Override
    public void onUpdate(final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds)
    {
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        // Drawing needs NativeService, so the widgets are drawn right away only when the app is
        // already started.
        if (AppStarter.isRunning())
        {
            // Service already running, draw right away
            for(int appWidgetId : appWidgetIds)
                updateWidget(context, appWidgetId);
        } else
        {
            // Start NativeService and draw once it has started
            AppStarter.startServiceSimple(context.getApplicationContext(), new AppStarter.ServiceStartListener()
            {
                @Override
                public void onStarted()
                {
                    // This callback draws the ids and context captured from this onUpdate call
                    // once the service reports it has started.
                    for(int appWidgetId : appWidgetIds)
                        updateWidget(context, appWidgetId);
                }
            }, NativeService.class);
        }
    }
}
