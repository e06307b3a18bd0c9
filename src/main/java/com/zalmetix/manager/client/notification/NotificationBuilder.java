/*
 * Collects notification settings through chained setters and turns them into a NotificationCompat
 * notification each time show is called. It posts under a fixed id, so later calls replace the
 * earlier notification and cancel removes it. build applies only the fields that were set,
 * optionally adding a messaging style built from chat elements, a tap intent that opens
 * NavigationActivity, and broadcast actions for receivers. Setters only store values, and nothing
 * reaches the system until show.
 */
package com.zalmetix.manager.client.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.Person;
import android.support.v4.app.RemoteInput;
import android.support.v4.content.ContextCompat;

import com.zalmetix.decatur.object.ChatElement;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.service.NativeService;

import java.util.ArrayList;
import java.util.List;

public class NotificationBuilder {
    private Context context;
    private int notificationId;
    private int priority;
    /**
     * -1 means no icon was set, and build then skips setSmallIcon.
     */
    private int smallIcon = -1;
    private String channelId;
    private String contentTarget;
    private String title;
    private String text;
    private boolean ongoing;
    private String category;
    private List<NotificationCompat.Action> actions = new ArrayList<>();
    /**
     * Must be set before build whenever messagingStyle is on, since build iterates it.
     */
    private List<ChatElement> chatElements;
    private boolean messagingStyle;

    NotificationBuilder(Context context, int notificationId) {
        this.context = context;
        this.notificationId = notificationId;
    }

    /**
     * Uses the notification id as request code with FLAG_UPDATE_CURRENT, so a repeat call for the
     * same receiver class updates the existing PendingIntent rather than adding one. Different
     * receiver classes still yield separate PendingIntents because their intent components differ.
     */
    private PendingIntent getBroadcastIntent(Context context, Class<?> target) {
        Intent notificationIntent = new Intent(context, target);
        return PendingIntent.getBroadcast(context.getApplicationContext(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The action string goes to NavigationActivity.createSessionIntent, so tapping the
     * notification opens that activity for the given action.
     */
    private PendingIntent getActivityIntent(Context context, String action) {
        Intent notificationIntent = NavigationActivity.createSessionIntent(context, action, true);
        return PendingIntent.getActivity(context.getApplicationContext(), notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private NotificationManager getNotificationManager(Context context) {
        return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Names the local participant in the messaging style after the configured device name.
     */
    private String getDeviceName() {
        return Configuration.getInstance(NativeService.getInstance()).getDeviceName();
    }

    public Notification build() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        if (smallIcon != -1) {
            builder.setSmallIcon(smallIcon);
        }
        if (title != null) {
            builder.setContentTitle(title);
        }
        if (text != null) {
            builder.setContentText(text);
        }
        // Messages from the user reuse the style's own Person so they render on the user's side,
        // while others get a Person named after their member. Every message is stamped with the
        // build time, not a time stored on the element.
        if (messagingStyle) {
            Person user = new Person.Builder().setName(getDeviceName()).build();
            NotificationCompat.MessagingStyle style = new NotificationCompat.MessagingStyle(user);
            if (text != null) {
                style.setConversationTitle(text);
            }
            for (ChatElement element : chatElements) {
                Person member;
                if (element.isYou()) {
                    member = user;
                } else {
                    member = new Person.Builder().setName(element.getMember()).build();
                }
                style.addMessage(element.getText(), System.currentTimeMillis(), member);
            }
            builder.setStyle(style);
        }
        if (!actions.isEmpty()) {
            for(NotificationCompat.Action action : actions) {
                builder.addAction(action);
            }
        }
        if (contentTarget != null) {
            builder.setContentIntent(getActivityIntent(context, contentTarget));
        }
        if (category != null) {
            builder.setCategory(category);
        }
        if (ongoing) {
            builder.setOngoing(true);
        }
        // Priority stays 0, which is PRIORITY_DEFAULT, if setPriority was never called.
        builder.setPriority(priority);
        builder.setColor(ContextCompat.getColor(context, R.color.SecondaryAppColor));
        // Re-posting under the same id updates the content without sounding or vibrating again.
        builder.setOnlyAlertOnce(true);
        return builder.build();
    }

    NotificationBuilder setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    NotificationBuilder setTitle(int title) {
        Resources resources = context.getResources();
        this.title = resources.getString(title);
        return this;
    }

    NotificationBuilder setContentTarget(String action) {
        this.contentTarget = action;
        return this;
    }

    /**
     * Below Android N the action is dropped and the builder is returned unchanged.
     */
    NotificationBuilder addAction(String title, Class<?> target) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return this;
        }

        NotificationCompat.Action action = new NotificationCompat.Action.Builder(
                R.drawable.ic_launcher,
                title,
                getBroadcastIntent(context, target)).build();

        actions.add(action);
        return this;
    }

    NotificationBuilder setChatElements(List<ChatElement> elements) {
        chatElements = elements;
        return this;
    }

    NotificationBuilder setMessagingStyle(boolean set) {
        messagingStyle = set;
        return this;
    }

    /**
     * Uses the given context only to reach the notification manager; the id is the one fixed at
     * construction.
     */
    void cancel(Context context) {
        getNotificationManager(context).cancel(notificationId);
    }

    NotificationBuilder setChannelId(String id) {
        channelId = id;
        return this;
    }

    @SuppressWarnings("SameParameterValue")
    NotificationBuilder setTextResource(int textId) {
        setText(context.getResources().getString(textId));
        return this;
    }

    NotificationBuilder setText(String text){
        this.text = text;
        return this;
    }

    NotificationBuilder setSmallIcon(int icon) {
        smallIcon = icon;
        return this;
    }

    NotificationBuilder setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    NotificationBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    /**
     * Attaches a RemoteInput under the key reply_text, so the target receiver reads the typed
     * reply from the results bundle under that key. Like addAction, it is skipped below Android N.
     */
    NotificationBuilder addReplyAction(String title, Class<?> target) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return this;
        }

        final String bundleKey = "reply_text";

        RemoteInput remoteInput = new RemoteInput.Builder(bundleKey)
                .setLabel(title)
                .build();

        NotificationCompat.Action action = new NotificationCompat.Action.Builder(
                R.drawable.ic_launcher,
                title,
                getBroadcastIntent(context, target))
                .addRemoteInput(remoteInput)
                .build();

        actions.add(action);
        return this;
    }

    /**
     * Builds a fresh notification from the current fields on every call.
     */
    void show() {
        NotificationManager manager = getNotificationManager(context);
        manager.notify(notificationId, build());
    }
}
