/*
 * Keeps two long-lived notifications, one for connection status and one for the active chat, as
 * lazily created static NotificationBuilder instances that are updated in place and re-posted.
 * Both update methods post only when NativeService has an instance whose core is ready, and
 * otherwise cancel any notification already built. The connection text names the current control
 * when a session and control exist, and falls back to plain connected or disconnected strings
 * otherwise. The chat notification shows recent non-system messages of the current session's chat,
 * with leave and reply actions handled by broadcast receivers.
 */
package com.zalmetix.manager.client.notification;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import app.ui.helpers.NotificationChannelHelper;

import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.ChatElement;
import com.zalmetix.decatur.object.Control;
import com.zalmetix.decatur.object.CoreInterfaceObject;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.receiver.ChatExitReceiver;
import com.zalmetix.manager.client.receiver.ChatReplyReceiver;
import com.zalmetix.manager.client.service.NativeService;

import java.util.ArrayList;
import java.util.List;

public class ClientNotifications {
    private static String appChannelId = "com.zalmetix.manager.client.app";
    private static String chatChannelId = "com.zalmetix.manager.client.chat";

    /**
     * Cached across calls and built with the application context, so a static reference never
     * holds an activity. Each stays null until the first update that finds the core ready.
     */
    private static NotificationBuilder connectionNotification;
    private static NotificationBuilder chatNotification;

    /**
     * Resets the text and icon to the ready-to-connect state without posting. Returns null if the
     * builder was never created because the core was not ready.
     */
    public static NotificationBuilder getConnectionNotification(Context context) {
        updateConnectionNotification(context, 0, false);
        return connectionNotification;
    }

    /**
     * Returns null when there is no session or no control, letting callers substitute a generic
     * string. Otherwise it formats the resource with the control's name.
     */
    private static String getStatusText(Context context, int messageId) {
        if (NativeService.getSession() == null) {
            return null;
        }
        Control control = NativeService.getControl();
        if (control != null) {
            return context.getString(messageId, control.getName());
        } else {
            return null;
        }
    }

    private static List<ChatElement> getRecentMessages(Chat chat)
    {
        List<ChatElement> messages = new ArrayList<>();

        ArrayList<ChatElement> history = chat.getHistory();
        if (history != null && !history.isEmpty()) {
            // Start of the last three entries, clamped at zero: five entries give index 2 (entries
            // 2 to 4), and two entries give index 0. Filtering happens after slicing, so system
            // messages among those three reduce the count rather than pulling in older entries.
            int lastSentMessageIndex = Math.max(history.size() - 3, 0);
            // getHistory is already a copy, so its sublist shares nothing with the chat.
            List<ChatElement> recentMessages = history.subList(lastSentMessageIndex, history.size());

            for (ChatElement message : recentMessages) {
                if (!message.isSystemMessage()) {
                    messages.add(message);
                }
            }
        }
        return messages;
    }

    /**
     * Action 0 resets to ready-to-connect, and 1 and 2 set connected or disconnected text with the
     * matching icon. Any other value leaves the previous text and icon. The notification is
     * re-posted only when show is true, so a caller can update content silently.
     */
    public static void updateConnectionNotification(Context context, int action, boolean show) {
        if (context == null) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (NativeService.getInstance() != null && NativeService.isCoreReady()) {
            if (connectionNotification == null) {
                createConnectionNotification(applicationContext);
            }
            String statusText = null;
            // Actions: 0 = ready to connect, 1 = connected, 2 = disconnected
            switch (action) {
                case 0:
                    connectionNotification.setTextResource(R.string.readyToConnect);
                    connectionNotification.setSmallIcon(R.drawable.ic_notification_connect);
                    break;
                case 1:
                    statusText = getStatusText(applicationContext, R.string.connectedToS);
                    if (statusText == null) {
                        statusText = context.getString(R.string.connected);
                    }
                    connectionNotification.setText(statusText);
                    connectionNotification.setSmallIcon(R.drawable.ic_notification_connected);
                    break;
                case 2:
                    statusText = getStatusText(applicationContext, R.string.disconnectedFromS);
                    if (statusText == null) {
                        statusText = context.getString(R.string.disconnected);
                    }
                    connectionNotification.setText(statusText);
                    connectionNotification.setSmallIcon(R.drawable.ic_notification_connect);
                    break;
            }
            if (show) {
                connectionNotification.show();
            }
        } else if (connectionNotification != null) {
            connectionNotification.cancel(applicationContext);
        }
    }

    private static void createConnectionNotification(Context context) {
        String channelName = context.getString(R.string.productName);
        NotificationChannelHelper.createChannel(context, appChannelId, channelName, NotificationManager.IMPORTANCE_LOW);

        // Each builder has its own notification id, which both show and cancel use, so the two
        // notifications replace and remove independently.
        NotificationBuilder builder = new NotificationBuilder(context, 1337);
        builder.setTitle(R.string.productName);
        builder.setSmallIcon(R.drawable.ic_notification_connect);
        builder.setContentTarget("com.zalmetix.manager.client.action.CONNECTIVITY");
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        builder.setChannelId(appChannelId);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);
        // Ongoing keeps the connection notification from being swiped away while it is posted.
        builder.setOngoing(true);
        connectionNotification = builder;
    }

    private static void createChatNotification(Context context) {
        String channelName = context.getString(R.string.chat);
        NotificationChannelHelper.createChannel(context, chatChannelId, channelName, NotificationManager.IMPORTANCE_LOW);

        NotificationBuilder builder = new NotificationBuilder(context, 1338);
        builder.setSmallIcon(R.drawable.ic_notification_chat);
        builder.setTitle(R.string.productName);
        builder.setContentTarget("com.zalmetix.manager.client.action.CHAT");
        builder.setPriority(NotificationCompat.PRIORITY_LOW);
        // These actions are only added on Android N and later, because NotificationBuilder skips
        // them on older versions.
        builder.addAction(context.getString(R.string.leaveChat), ChatExitReceiver.class);
        builder.addReplyAction(context.getString(R.string.reply), ChatReplyReceiver.class);
        builder.setChannelId(chatChannelId);
        builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
        builder.setMessagingStyle(true);
        chatNotification = builder;
    }

    public static void updateChatNotification(Context context) {
        if (context == null) {
            return;
        }
        context = context.getApplicationContext();
        if (NativeService.getInstance() != null && NativeService.isCoreReady()) {
            if (chatNotification == null) {
                createChatNotification(context);
            }
            // Any missing link, such as no session or no chat for its token, falls through to
            // cancelling, as does an unready core.
            CoreInterfaceObject session = NativeService.getSession();
            if (session != null) {
                Chat chat = ChatContainer.getChatForSession(session.getToken());
                if (chat != null) {
                    chatNotification.setChatElements(getRecentMessages(chat));
                    Control control = NativeService.getControl();
                    if (control != null) {
                        chatNotification.setText(context.getString(R.string.chattingToS, control.getName()));
                    } else {
                        chatNotification.setTextResource(R.string.chat);
                    }
                    chatNotification.show();
                    // Returning here skips the cancel below, which runs on every other path.
                    return;
                }
            }
        }
        if (chatNotification != null) {
            chatNotification.cancel(context);
        }
    }
}
