/*
 * Base activity that tints its action bar and status bar according to whether a control session
 * exists, following NativeService through the start–stop cycle. onStart reads the current session,
 * applies the matching colours and subscribes to session changes. onStop unsubscribes from both
 * the service and the last session. Session changes and disconnects reach onConnected and
 * onDisconnected, which subclasses may override, and every colour change is posted to the handler
 * built in onCreate. onCreate may also start the launcher activity and tries to force the overflow
 * menu.
 */
package com.zalmetix.manager.client.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewConfiguration;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.library.common.activity.ModeActivity;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.app.ClientApp;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.WindowHelper;

import app.services.AppStarter;

import java.lang.reflect.Field;

@SuppressLint("Registered")
public class ConnectionListeningActivity extends AppCompatActivity
{
    /**
     * Created in onCreate on the main thread. Both colour methods post to it, so they need
     * onCreate to have run, and their view changes then run on that thread whatever thread the
     * listener fires on.
     */
    protected Handler handler;

    /**
     * Attached to the latest session in onConnected and detached when another replaces it or in
     * onStop, so only that session's disconnect drives onDisconnected.
     */
    private ControlSession connectedSession;

    /**
     * Forwards a disconnect of whichever session it is currently attached to into onDisconnected.
     */
    private ControlSession.ConnectionStateListenable connectionStateListener = new ControlSession.ConnectionStateListenable()
    {
        @Override
        public void onDisconnect(ControlSession session)
        {
            ConnectionListeningActivity.this.onDisconnected();
        }
    };

    /**
     * Each session the service reports is handled as a fresh connection by onConnected.
     */
    private NativeService.SessionListener serviceListener = new NativeService.SessionListener()
    {
        @Override
        public void onSessionChanged(ControlSession session)
        {
            ConnectionListeningActivity.this.onConnected(session);
        }
    };

    private void updateStatusBarColor(final boolean connected)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                WindowHelper.applyStatusBarColor(ConnectionListeningActivity.this, connected);
            }
        });
    }

    private void setActionBarColor(final boolean connected)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (ConnectionListeningActivity.this.getSupportActionBar() != null)
                {
                    if (connected)
                    {
                        ConnectionListeningActivity.this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ConnectionListeningActivity.this.getResources().getColor(R.color.ConnectedGreenLight)));
                    }
                    else
                    {
                        ConnectionListeningActivity.this.getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ConnectionListeningActivity.this.getResources().getColor(R.color.PrimaryAppColor)));
                    }
                }
            }
        });
    }


    /**
     * The listener comes off the previous session before going onto the new one, so a replaced
     * session's later disconnect cannot reset the colours. Passing the same session again removes
     * the listener and adds it back.
     */
    protected void onConnected(ControlSession session)
    {
        if (this.connectedSession != null)
        {
            this.connectedSession.removeConnectionStateListener(this.connectionStateListener);
        }
        this.connectedSession = session;
        session.addConnectionStateListener(this.connectionStateListener);

        setActionBarColor(true);
        updateStatusBarColor(true);
    }

    protected void onDisconnected()
    {
        updateStatusBarColor(false);
        setActionBarColor(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.handler = new Handler();

        // The launcher starts only outside embedded mode and only when the application reports
        // itself enabled.
        if (!ModeActivity.isEmbedded())
        {
            ClientApp app = (ClientApp) getApplication();
            if (app.isEnabled())
            {
                AppStarter.startLauncherActivity(this);
            }

        }

        // Clear the permanent menu key flag so the overflow menu is always shown
        try
        {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field permanentMenuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (permanentMenuKeyField != null)
            {
                permanentMenuKeyField.setAccessible(true);
                permanentMenuKeyField.setBoolean(config, false);
            }
        }
        catch (Exception e)
        {
            // Any reflection failure, such as the field not existing on this platform version, is
            // only logged, and creation carries on.
            Log.e("ConnectionListeningAct", "Failed to register overflow menu key");
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        // If any step in this block throws, the error is logged and the activity finishes before
        // the listener can be added.
        try
        {
            NativeService.requireInstance();
            ControlSession session = NativeService.getSession();
            // A null session means nothing is connected, so the disconnected colours are applied
            // instead.
            if (session != null)
            {
                onConnected(session);
            }
            else
            {
                onDisconnected();
            }

            // Subscribed only after the initial state is shown; later changes arrive through
            // serviceListener.
            NativeService.requireInstance().addSessionListener(this.serviceListener);
        } catch (Exception e) {
            Log.e(e);
            finish();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        try
        {
            // The session the listener is on loses it, even one that has since ended.
            ControlSession session = this.connectedSession;

            if (session != null)
            {
                session.removeConnectionStateListener(this.connectionStateListener);
            }

            // Pairs with the subscription in onStart, so a stopped activity receives no session
            // changes.
            NativeService.requireInstance().removeSessionListener(this.serviceListener);
        }
        catch (Exception e)
        {
            Log.e(e);
            finish();
        }
    }

}
