package com.zalmetix.manager.client.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.zalmetix.manager.client.dialog.AppInfoDialog;

/**
 * Shows the app info dialog and closes this activity when the dialog is dismissed.
 */
public class AppInfoActivity extends ConnectionListeningActivity implements AppInfoDialog.AppInfoDialogListener {

    @Override
    public void onDismissed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        // The lookup by tag keeps a recreated activity, for example after rotation, from stacking
        // a second dialog on the restored one.
        AppInfoDialog frag = (AppInfoDialog) fm.findFragmentByTag("AppInfoFragment");
        if (frag == null) {
            frag = new AppInfoDialog();
            frag.show(fm, "AppInfoFragment");
        }
    }
}
