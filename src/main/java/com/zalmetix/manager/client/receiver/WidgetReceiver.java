/*
 * Handles a widget button press. It asks AppStarter to start NativeService, and once the start
 * listener fires it opens the screen that matches the intent's action through a new AppNavigator.
 * The service is therefore running before any screen is opened.
 */
package com.zalmetix.manager.client.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.services.AppStarter;

import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.AppNavigator;

/**
 * The widget's buttons: starts the service if needed, then opens the screen the button names.
 */
public class WidgetReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, final Intent intent)
    {
        // The application context is kept for the listener because the listener runs only once the
        // service reports it has started.
        final Context appContext = context.getApplicationContext();
        AppStarter.startServiceSimple(appContext, new AppStarter.ServiceStartListener()
        {
            @Override
            public void onStarted()
            {
                open(appContext, intent.getAction());
            }
        }, NativeService.class);
    }

    /**
     * The action is matched against five fixed strings, with the constant on the left so a null
     * action is safe. An action that matches none of them, or a null one, opens nothing.
     */
    private void open(Context context, String action)
    {
        AppNavigator navigator = new AppNavigator();
        if ("com.zalmetix.manager.client.action.APP_INFO".equals(action))
        {
            navigator.openAppInfo(context);
        }
        else if ("com.zalmetix.manager.client.action.CONNECTIVITY".equals(action))
        {
            navigator.openConnectivity(context);
        }
        else if ("com.zalmetix.manager.client.action.FILES".equals(action))
        {
            navigator.openFiles(context);
        }
        else if ("com.zalmetix.manager.client.action.MESSAGES".equals(action))
        {
            navigator.openMessages(context);
        }
        else if ("com.zalmetix.manager.client.action.CHAT".equals(action))
        {
            navigator.openChat(context);
        }
    }
}
