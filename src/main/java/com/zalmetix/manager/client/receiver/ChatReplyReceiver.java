/*
 * Reads the line typed into the chat notification's reply field and sends it to the chat of the
 * session NativeService holds. It then re-posts the chat notification whether or not anything was
 * sent.
 */
package com.zalmetix.manager.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.RemoteInput;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.manager.client.notification.ClientNotifications;
import com.zalmetix.manager.client.service.NativeService;

/**
 * The chat notification's Reply action: sends the typed line to the current session's chat.
 */
public class ChatReplyReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // This is null when the intent carries no RemoteInput results, and a null session means no
        // Control is connected; either way nothing is sent.
        Bundle results = RemoteInput.getResultsFromIntent(intent);
        ControlSession session = NativeService.getSession();
        if (results != null && session != null)
        {
            // The chat is looked up by the session token, so it is null when that session has no
            // open chat.
            Chat chat = ChatContainer.getChatForSession(session.getToken());
            CharSequence text = results.getCharSequence("reply_text");
            // A missing or empty line is dropped, but the notification is still re-posted below.
            if (chat != null && text != null && text.length() > 0)
            {
                try
                {
                    chat.sendMessage(text.toString());
                }
                catch (CoreMissingException e)
                {
                    Log.e(e);
                }
            }
        }
        // Re-posting also clears the notification's reply spinner.
        ClientNotifications.updateChatNotification(context);
    }
}
