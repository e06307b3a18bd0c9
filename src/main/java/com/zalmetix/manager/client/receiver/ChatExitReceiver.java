package com.zalmetix.manager.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalmetix.manager.client.notification.ClientNotifications;
import com.zalmetix.manager.client.service.NativeService;

/**
 * The chat notification's Leave action: leaves the chat as the chat screen's leave button does.
 */
public class ChatExitReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        NativeService service = NativeService.getInstance();
        if (service != null)
        {
            service.ejectChatSession();
        }
        ClientNotifications.updateChatNotification(context);
    }
}
