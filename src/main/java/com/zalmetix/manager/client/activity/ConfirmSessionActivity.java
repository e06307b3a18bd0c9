package com.zalmetix.manager.client.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.manager.client.dialog.ConfirmSessionDialog;

/**
 * Shows a non-cancelable session confirmation dialog built from the launching intent's extras.
 */
public class ConfirmSessionActivity extends ConnectionListeningActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // It shares the "AppInfoFragment" tag used in show(), which keeps recreation from adding a
        // second dialog.
        ConfirmSessionDialog frag = (ConfirmSessionDialog) fm.findFragmentByTag("AppInfoFragment");
        if (frag == null) {
            Bundle args = getIntent().getExtras();
            // The dialog needs the incoming extras; with none, the activity closes instead of
            // showing an empty dialog.
            if(args != null) {
                frag = new ConfirmSessionDialog();
                // Not cancelable, so the user must give an explicit answer rather than dismissing
                // it with back or an outside touch.
                frag.setCancelable(false);
                frag.setArguments(args);
                frag.show(fm, "AppInfoFragment");
            } else {
                Log.e("ConfirmSessionActivity", "incoming bundle is null, finishing ...");
                finish();
            }
        }
    }


}
