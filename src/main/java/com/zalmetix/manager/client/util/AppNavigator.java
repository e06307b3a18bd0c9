package com.zalmetix.manager.client.util;

import android.content.Context;
import android.content.Intent;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.library.common.activity.ModeActivity;
import com.zalmetix.manager.client.activity.AppInfoActivity;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.TransportAbortedActivity;
import com.zalmetix.manager.client.service.NativeService;

public class AppNavigator
{
    private void startAppInfoActivity(Context context)
    {
        Intent startIntent = new Intent(context, AppInfoActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    private void startChatActivity(Context context)
    {
        ControlSession session = NativeService.getSession();
        if (session!=null)
        {
            try
            {
                Chat chat = ChatContainer.getChatForSession(session.getToken());
                if (chat==null)
                {
                    session.requestStartChat();
                }
            }
            catch (CoreMissingException e)
            {
                Log.e(e);
            }
        }
        Intent startIntent = NavigationActivity.createSessionIntent(context, "com.zalmetix.manager.client.action.CHAT", true);
        context.startActivity(startIntent);
    }

    private void startTransportAbortedActivity(final Context context)
    {
        Intent startIntent = new Intent(context, TransportAbortedActivity.class);
        startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(startIntent);
    }

    public void openAppInfo(final Context context)
    {
        try
        {
            if (NativeService.getInstance().isTransportAborted())
            {
                startTransportAbortedActivity(context);
            }
            else
            {
                ModeActivity.setEmbedded(true);
                startAppInfoActivity(context);
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    public void openChat(final Context context)
    {
        try
        {
            if (NativeService.getInstance().isTransportAborted())
            {
                startTransportAbortedActivity(context);
            }
            else
            {
                startChatActivity(context);
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    public void openConnectivity(final Context context)
    {
        try
        {
            if (NativeService.getInstance().isTransportAborted())
            {
                startTransportAbortedActivity(context);
            }
            else
            {
                ModeActivity.setEmbedded(true);
                Intent startIntent = NavigationActivity.createSessionIntent(context, "com.zalmetix.manager.client.action.CONNECTIVITY", true);
                context.startActivity(startIntent);
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    public void openFiles(final Context context)
    {
        try
        {
            if (NativeService.getInstance().isTransportAborted())
            {
                startTransportAbortedActivity(context);
            }
            else
            {
                ModeActivity.setEmbedded(true);
                Intent startIntent = NavigationActivity.createSessionIntent(context, "com.zalmetix.manager.client.action.FILES", true);
                context.startActivity(startIntent);
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

    public void openMessages(final Context context)
    {
        try
        {
            if (NativeService.getInstance().isTransportAborted())
            {
                startTransportAbortedActivity(context);
            }
            else
            {
                ModeActivity.setEmbedded(true);
                Intent startIntent = NavigationActivity.createSessionIntent(context, "com.zalmetix.manager.client.action.MESSAGES", true);
                context.startActivity(startIntent);
            }
        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
    }

}
