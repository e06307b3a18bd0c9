package com.zalmetix.manager.client.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import app.services.AppStarter;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.manager.client.dialog.TransportAbortedFragment;

public class TransportAbortedActivity extends ConnectionListeningActivity implements TransportAbortedFragment.TransportAbortedListener
{
    /**
     * The app stops here: the service stops, and this screen closes with the app's screens below
     * it in the task; the stop callback only logs.
     */
    @Override
    public void onDismissed()
    {
        AppStarter.requestStop(new AppStarter.StopCallback()
        {
            @Override
            public void onStopped()
            {
                Log.w("TransportAbortedActivity", "native service stopped - stopping the app");
            }
        });

        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final FragmentManager fm = getSupportFragmentManager();
        TransportAbortedFragment abortedFragment = (TransportAbortedFragment)fm.findFragmentByTag("TransportAbortedFragment");
        // After a recreate the restored dialog is reused, so a second non-cancellable copy is
        // never shown.
        if (abortedFragment == null)
        {
            abortedFragment = new TransportAbortedFragment();
            abortedFragment.setCancelable(false);
            abortedFragment.show(fm, "TransportAbortedFragment");
        }
    }
}
