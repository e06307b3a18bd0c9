/*
 * Tests the first-start offer of the device's add-on against an AddonCheckServer running for each
 * test. setUp stores the server's URL under "url" in the "addonCheck" preferences before any
 * launch. dialog() finds the DownloadUtilitiesFragment on the current SplashActivity, or returns
 * null when there is no splash screen. waitFor settles in steps of 50 until a condition holds or
 * 200 steps pass. One test expects a missing add-on to be offered through a store link, with "ask
 * me again" turning the prompt back on. The other stops the server first and expects the app to go
 * on to IntroActivity.
 */
package com.zalmetix.manager.client.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.IntroActivity;
import com.zalmetix.manager.client.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import vendor.addons.AddonCheckServer;

/** The first-start offer of the device's add-on, checked with the add-on server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DownloadDialogTest {
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private AddonCheckServer server;

    @Before
    public void setUp() throws Exception {
        server = new AddonCheckServer();
        checkAt(server.getUrl());
    }

    @After
    public void tearDown() {
        host.shutdown();
        // The host is shut down before the server stops, so the app is not left running against a
        // stopped server.
        server.stop();
    }

    private void checkAt(String url) {
        // Here commit writes synchronously, so the URL is in place before the app is launched.
        app.getSharedPreferences("addonCheck", Context.MODE_PRIVATE).edit().putString("url", url).commit();
    }

    private DownloadDialog dialog() {
        SplashActivity splash = host.current(SplashActivity.class);
        // Returns null before a SplashActivity exists, but the first test calls
        // dialog().getDialog() directly and would throw there instead.
        return splash == null ? null : (DownloadDialog) splash.getSupportFragmentManager().findFragmentByTag("DownloadUtilitiesFragment");
    }

    private void waitFor(java.util.function.BooleanSupplier done) {
        // Gives at most 200 × 50 = 10000 of settle time and stops early once the condition holds;
        // it does not fail by itself, so a timeout shows up in the assertions that follow.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            host.settle(50);
        }
    }

    @Test
    public void aMissingAddonIsOfferedFromTheStoreAndAskMeAgainRearmsThePrompt() {
        // The manufacturer set here is the one named in the store link asserted below.
        ShadowBuild.setManufacturer("samsung");
        host.launch();
        AlertDialog alert = (AlertDialog) dialog().getDialog();
        // The download view becomes visible only after the check answers, so buttons are read only
        // after that.
        waitFor(() -> alert.findViewById(R.id.download).getVisibility() == View.VISIBLE);

        assertTrue(alert.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Showing the prompt has already turned it off, so the later true value comes from the
        // checked box.
        assertFalse(SplashActivity.shouldShowDownloadPrompt(app));
        ((CheckBox) alert.findViewById(R.id.askMeAgain)).setChecked(true);
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking accept sends the store intent out and lets the app move on to IntroActivity.
        host.settle(700);

        // host.outside holds intents that left the app; the first one is the store link.
        Intent store = host.outside.get(0);
        assertEquals("market://details?id=com.zalmetix.utils.samsung", store.getDataString());
        assertTrue(SplashActivity.shouldShowDownloadPrompt(app));
        assertNotNull(host.current(IntroActivity.class));
    }

    @Test
    public void aFailedCheckClosesThePromptAndTheAppGoesOn() {
        // Stopping the server before launch makes the add-on check fail.
        server.stop();
        host.launch();
        waitFor(() -> host.current(IntroActivity.class) != null);

        assertNotNull(host.current(IntroActivity.class));
        // A failed check sends nothing out of the app.
        assertTrue(host.outside.isEmpty());
    }
}
