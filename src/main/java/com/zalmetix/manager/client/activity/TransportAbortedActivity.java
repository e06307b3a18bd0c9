package com.zalmetix.manager.client.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import app.services.AppStarter;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.manager.client.dialog.TransportAbortedFragment;

public class TransportAbortedActivity extends ConnectionListeningActivity implements TransportAbortedFragment.TransportAbortedListener
{
    /**
     * The app is expected to stop here; the overlay callback only logs.
     */
    @Override
    public void onDismissed()
    {
        AppStarter.requestStop(new AppStarter.OverlayCallback()
        {
            @Override
            public void onStopped()
            {
                Log.w("TransportAbortedActivity", "native service stopped - stopping the app");
            }
        });

        finish();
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
