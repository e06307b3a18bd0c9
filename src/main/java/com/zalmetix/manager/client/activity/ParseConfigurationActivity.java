package com.zalmetix.manager.client.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.dialog.ParseSettingsDialogFragment;

/**
 * Activity that checks a configuration URI passed in via an Intent and hands
 * it to the parse settings dialog fragment.
 */
public class ParseConfigurationActivity extends AppCompatActivity
{
    /**
     * On a recreate the fragment manager restores the dialog, so the intent is only handled on a
     * first launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null)
        {
            onNewIntent(getIntent());
        }
    }

    /**
     * Host and path must both match the configured values, ignoring case. If an existing dialog is
     * found it gets the new URI instead of a second dialog being opened. A mismatch closes the
     * activity.
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        final String settingsHost = getString(R.string.settingsHost);
        final String settingsPathPrefix = getString(R.string.settingsPathPrefix);

        // getData() is assumed to be non-null; an intent without data throws here.
        final String host = intent.getData().getHost();
        final String path = intent.getData().getPath();

        if (settingsHost.equalsIgnoreCase(host) && settingsPathPrefix.equalsIgnoreCase(path))
        {
            ParseSettingsDialogFragment currentFragment = (ParseSettingsDialogFragment)getSupportFragmentManager().findFragmentByTag("ParseConfigurationFragment");
            Uri uri = intent.getData();

            if (currentFragment == null)
            {
                final DialogFragment fragment = ParseSettingsDialogFragment.newInstance(uri);
                fragment.setCancelable(false);
                fragment.show(getSupportFragmentManager(), "ParseConfigurationFragment");
            }
            else
            {
                // A fragment exists
                currentFragment.setUri(uri);
            }
        }
        else
        {
            Log.e("ParseConfiguration", "Received Invalid URI: " + intent.getData());
            finish();
        }
    }
}
