/*
 * Robolectric tests for the first-run intro on a fresh install. They run the device name step,
 * then the screen capture consent, then the licence step, and check that a changed name is saved
 * and the app restarts, while an unchanged name opens the main screen. chooseName launches the app
 * and leaves the name step, and runIntro continues from there through consent and licence.
 * StartedActivities hands each finished step's result back to the intro, and it counts
 * SplashActivity starts to detect a restart.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.view.ViewGroup;

import com.zalmetix.manager.client.activity.IntroActivity;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.ScreenCaptureActivityForIntro;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.messages.DeviceNameFragment;
import com.zalmetix.manager.client.messages.ScreenCaptureFragment;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vendor.license.LicenseActivationActivity;

@RunWith(RobolectricTestRunner.class)
public class IntroTest {
    private final AppHost host = new AppHost();
    private final StartedActivities started = new StartedActivities();

    @Before
    public void setUp() throws Exception {
        host.checkAddonsHere();
    }

    @After
    public void tearDown() {
        started.close();
        host.shutdown();
    }

    /** Launches a fresh install and leaves its name step with the given name (null: as shown). */
    private IntroActivity chooseName(String name) {
        host.launch();
        host.settle(1000);
        IntroActivity intro = host.current(IntroActivity.class);
        if (name != null) {
            ((TextInputLayout) intro.findViewById(R.id.deviceName)).getEditText().setText(name);
        }
        ((ViewGroup) intro.findViewById(R.id.navigationContainer)).getChildAt(1).performClick();
        host.settle(0);
        return intro;
    }

    /** Runs the intro with the given name up to the licence step's result. */
    private void runIntro(String name) {
        IntroActivity intro = chooseName(name);
        // The capture fragment is the one in R.id.container after the name step, and the first
        // child of its root view is clicked to request capture.
        ScreenCaptureFragment capture = (ScreenCaptureFragment) intro.getSupportFragmentManager().findFragmentById(R.id.container);
        ((ViewGroup) capture.getView()).getChildAt(0).performClick();
        host.settle(0);

        // The system's consent screen answers with a projection token.
        ScreenCaptureActivityForIntro consent = host.current(ScreenCaptureActivityForIntro.class);
        // A fresh Binder under EXTRA_MEDIA_PROJECTION stands as the consent token. The result is
        // matched to host.outside.get(0), the first intent the host recorded going outside the
        // app.
        Bundle token = new Bundle();
        token.putBinder(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, new Binder());
        shadowOf(consent).receiveResult(host.outside.get(0), Activity.RESULT_OK, new Intent().putExtras(token));
        host.settle(0);
        // The service must already hold an active projection before the consent activity's result
        // is handed back to the intro.
        assertTrue(NativeService.getInstance().getScreenCapture().hasActiveProjection());
        started.returnResult(intro, consent);
        host.settle(0);

        // The licence activation result is returned last, and that is what lets the intro finish
        // and decide between restarting and opening the main screen.
        started.returnResult(intro, started.get(LicenseActivationActivity.class));
    }

    @Test
    public void aNewDeviceNameIsSavedToTheEngineAndTheAppRestarts() throws Exception {
        runIntro("Front desk");
        // The second wait of 1000 gives the restart time to reach the main screen.
        host.settle(0);
        host.settle(1000);

        // The name must be stored in the engine under General/DeviceName. Two SplashActivity
        // starts (launch plus restart) and the toast show the restart, and the intro flag is
        // turned off afterwards.
        assertEquals("Front desk", NativeService.getInstance().getCoreMod().getConfigString("General", "DeviceName", null));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.settingsHaveBeenUpdatedTheAppWillNowRestart), ShadowToast.getTextOfLatestToast());
        assertEquals(2, started.count(SplashActivity.class));
        assertNotNull(host.current(NavigationActivity.class));
        assertFalse(SplashActivity.shouldShowIntro(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void anUnchangedNameOpensTheMainScreen() {
        runIntro(null);
        host.settle(0);

        // A single SplashActivity start means no restart happened for an unchanged name.
        assertEquals(1, started.count(SplashActivity.class));
        assertNotNull(host.current(NavigationActivity.class));
    }

    @Test
    public void anEmptyNameIsRefusedWithItsMessage() {
        IntroActivity intro = chooseName("");
        TextInputLayout field = intro.findViewById(R.id.deviceName);

        // An empty name shows the 1–64 characters error and the container still holds
        // DeviceNameFragment, so the step did not advance.
        assertEquals(intro.getString(R.string.enterBetweenOneAndSixtyFourCharacters), String.valueOf(field.getError()));
        assertTrue(intro.getSupportFragmentManager().findFragmentById(R.id.container) instanceof DeviceNameFragment);
    }
}
