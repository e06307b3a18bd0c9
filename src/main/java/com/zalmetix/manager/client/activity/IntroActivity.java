package com.zalmetix.manager.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import app.ui.helpers.ToastHelper;

import app.services.AppStarter;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.decatur.object.RemoteControl;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.messages.DeviceNameFragment;
import com.zalmetix.manager.client.messages.ScreenCaptureFragment;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.WindowHelper;

/**
 * First-run flow: choose a device name, allow screen capture, pass the optional license step, then
 * save the name and continue.
 */
public class IntroActivity extends ConnectionListeningActivity implements DeviceNameFragment.DeviceNameListener, ScreenCaptureFragment.ScreenCaptureListener {
    /**
     * Set by onDeviceNameChosen and kept in the saved state, so it survives recreation between
     * steps.
     */
    private String deviceName;

    /**
     * When a license is needed, setup resumes in onActivityResult with request code 102 instead of
     * here.
     */
    private void startFlow() {
        if (isLicenseRequired()) {
            launchLicenseActivity();
        } else {
            disableIntro();
            finishSetup();
        }
    }

    private void finishSetup() {
        try {
            Configuration config = Configuration.getInstance(NativeService.getInstance());
            // config.getDeviceName() must be non-null here. this.deviceName may be null if no name
            // was chosen; then it differs and null is saved.
            if (!config.getDeviceName().equals(this.deviceName)) {
                config.setDeviceName(this.deviceName);
                config.save();

                ToastHelper.showToastResource(this, R.string.settingsHaveBeenUpdatedTheAppWillNowRestart, Toast.LENGTH_SHORT);
                // A changed name only takes effect after a restart, so the app relaunches once the
                // overlay finishes instead of opening navigation.
                AppStarter.requestStop(new AppStarter.StopCallback() {
                    @Override
                    public void onStopped() {
                        AppStarter.restartApp(IntroActivity.this);
                    }
                });
            } else {
                startActivity(new Intent(this, NavigationActivity.class));
                finish();
            }
        } catch (CoreMissingException e) {
            // If the native core is missing, the error is only logged and the activity stays on
            // screen with no next step.
            Log.e(e);
        }
    }

    private void launchLicenseActivity() {
        final NativeService service = NativeService.getInstance();
        RemoteControl rc = service.getRemoteControl();
        // Request code 102 must match the case in onActivityResult.
        rc.startLicenseActivityForResult(this, 102);
    }

    private void disableIntro(){
        // Passing false stores that the intro is not to be shown again.
        SplashActivity.setShowIntro(this, false);
    }

    private boolean isLicenseRequired() {
        RemoteControl remoteControl = NativeService.getInstance().getRemoteControl();

        // A missing RemoteControl is treated as no license being required.
        return remoteControl != null && remoteControl.shouldEnableLicense(this);
    }

    @Override
    public void onDeviceNameChosen(String deviceName) {
        this.deviceName = deviceName;

        WindowHelper.replaceFragmentAnimated(getSupportFragmentManager(), new ScreenCaptureFragment(), R.id.container, R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    public void onCaptureAllowed() {
        // chosen device name is in this.deviceName, just need to use the service to check whether we have a valid license
        startFlow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Setup continues whatever the result code is, so a cancelled license screen still
            // proceeds.
            case 102:
                disableIntro();
                finishSetup();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_single_fragment);

        FragmentManager fm = getSupportFragmentManager();

        Fragment fragment = fm.findFragmentById(R.id.container);
        // Only a fresh start shows the name step. A restored activity keeps whichever step
        // fragment was showing.
        if (fragment == null) {
            fragment = new DeviceNameFragment();
            WindowHelper.replaceFragment(fm, fragment, R.id.container);
        }

        if (savedInstanceState != null) {
            deviceName = savedInstanceState.getString("DEVICE_NAME", null);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("DEVICE_NAME", deviceName);
    }
}
