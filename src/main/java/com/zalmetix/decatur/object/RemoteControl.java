package com.zalmetix.decatur.object;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import vendor.license.LicenseActivationActivity;
import vendor.license.LicenseServer;

/**
 * Remote control of the device needs the device vendor's remote-control licence; its activation
 * is the vendor's step, outside this app.
 */
public class RemoteControl {

    /**
     * True while the licence is not activated.
     */
    public boolean shouldEnableLicense(Context context) {
        return !LicenseServer.isActivated(context);
    }

    /**
     * Starts the vendor's licence activation; its result comes back to the activity with
     * requestCode.
     */
    public void startLicenseActivityForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, LicenseActivationActivity.class), requestCode);
    }
}
