/*
 * Robolectric tests for how the main screen follows a Control's connection. They cover connecting
 * and a user disconnect, a second Control taking over, the PIN keypad flow against a pin server
 * set to localhost, the keypad's back action, and the redirect to settings when no pin server is
 * set. A ControlDriver from Screens plays the Control side and records each Control's events.
 * Screens finds views by their visible text, and assertBars checks the tab strip and status bar
 * colours that mark the connection state.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.library.common.activity.DialogActivity;
import com.zalmetix.manager.client.activity.ConfigurationActivity;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.dialog.PinEntryDialogFragment;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {
    /**
     * Shut down after every test by tearDown.
     */
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    /**
     * Resolves both colour resources and compares them with the tab strip background and the
     * window's status bar colour. The tab background must be a ColorDrawable, otherwise the cast
     * throws. The tests expect the green pair while connected and the primary/dark app pair when
     * not.
     */
    private static void assertBars(NavigationActivity main, int tabs, int statusBar) {
        assertEquals(main.getResources().getColor(tabs), ((ColorDrawable) main.findViewById(R.id.tabs).getBackground()).getColor());
        assertEquals(main.getResources().getColor(statusBar), main.getWindow().getStatusBarColor());
    }

    @Test
    public void aControlConnectsAndTheUserDisconnects() throws Exception {
        NavigationActivity main = Screens.openMainScreen(host);
        ControlDriver control = Screens.control();
        // The false flag is passed identically in every connect call of these tests.
        control.connect("Teacher", false);
        host.settle(0);
        assertNotNull(Screens.find(main, "Connected to Teacher"));
        assertBars(main, R.color.ConnectedGreenLight, R.color.ConnectedGreenDark);

        Screens.tap(Screens.find(main, "Disconnect"));
        host.settle(0);
        // Both events are recorded for Teacher in order: the connection was accepted, then ended
        // by the user's tap.
        assertEquals(Arrays.asList("accepted", "disconnected"), control.getEvents("Teacher"));
        assertNotNull(Screens.find(main, "Ready to connect"));
        assertNull(Screens.find(main, "Connected to Teacher"));
        assertBars(main, R.color.PrimaryAppColor, R.color.DarkAppColor);
    }

    /**
     * Librarian connects after Teacher, and Teacher then leaving must not reset the screen: the
     * service's current control stays Librarian and the bars stay green.
     */
    @Test
    public void theFirstControlLeavingAfterASecondTookOverLeavesTheScreenConnected() throws Exception {
        NavigationActivity main = Screens.openMainScreen(host);
        ControlDriver control = Screens.control();
        control.connect("Teacher", false);
        host.settle(0);
        control.connect("Librarian", false);
        host.settle(0);

        control.disconnect("Teacher");
        host.settle(0);
        assertEquals("Librarian", NativeService.getControl().getName());
        assertBars(main, R.color.ConnectedGreenLight, R.color.ConnectedGreenDark);
        assertNotNull(Screens.find(main, "Connected to Librarian"));
    }

    /**
     * Stores "localhost" as the pin server and saves it. It needs a running NativeService, so
     * tests call it only after opening the main screen.
     */
    private static void setPinServer() throws Exception {
        Configuration configuration = Configuration.getInstance(NativeService.getInstance());
        configuration.setPinServer("localhost");
        configuration.save();
    }

    /** Opens the keypad from the page, types the digits and taps Connect; returns the keypad. */
    private Activity typePin(NavigationActivity main, String digits) {
        // The keypad is taken as whatever activity is current after the tap settles; each digit is
        // then tapped by finding the button labelled with it.
        Screens.tap(Screens.find(main, "Enter a PIN"));
        host.settle(0);
        Activity keypad = host.current();
        for (char digit : digits.toCharArray()) {
            Screens.tap(Screens.find(keypad, String.valueOf(digit)));
        }
        // Connect is tapped without settling, so the caller can check whether the keypad stayed
        // open or finished.
        Screens.tap(Screens.find(keypad, "Connect"));
        return keypad;
    }

    /** The system hands the finished keypad's result to the activity that asked for it. */
    private static void returnResult(NavigationActivity main, Activity keypad) {
        // Asserting that the keypad is finishing first means a keypad that rejected the input
        // fails here rather than delivering a stale result. The keypad's own intent stands in as
        // the request that opened it.
        assertTrue(keypad.isFinishing());
        shadowOf(main).receiveResult(keypad.getIntent(), shadowOf(keypad).getResultCode(), shadowOf(keypad).getResultIntent());
    }

    @Test
    public void aPinTypedOnTheKeypadConnectsToTheControlThatPublishedIt() throws Exception {
        NavigationActivity main = Screens.openMainScreen(host);
        setPinServer();
        ControlDriver control = Screens.control();
        control.publishPin("Teacher", "40718");

        // Only four of the five digits of 40718 are typed, so after Connect the keypad must still
        // be the current activity.
        Activity keypad = typePin(main, "4071");
        host.settle(0);
        assertSame(keypad, host.current());

        // The fifth digit completes the PIN on the same keypad, and Connect now finishes it.
        Screens.tap(Screens.find(keypad, "8"));
        Screens.tap(Screens.find(keypad, "Connect"));
        returnResult(main, keypad);
        // The connecting text appears as soon as the result arrives, before settling; after
        // settling the Control sees the PIN accepted and then the connection.
        assertNotNull(Screens.find(main, "Connecting with PIN 40718"));
        host.settle(0);
        assertEquals(Arrays.asList("pin accepted", "accepted"), control.getEvents("Teacher"));
        assertNotNull(Screens.find(main, "Connected to Teacher"));
    }

    @Test
    public void aPinNoControlPublishedIsRefused() throws Exception {
        NavigationActivity main = Screens.openMainScreen(host);
        setPinServer();
        // No Control published 12345. The connecting text shows first, then disappears after
        // settling, and the page offers "Enter a PIN" again.
        returnResult(main, typePin(main, "12345"));
        assertNotNull(Screens.find(main, "Connecting with PIN 12345"));
        host.settle(0);
        assertNull(Screens.find(main, "Connecting with PIN 12345"));
        assertNotNull(Screens.find(main, "Enter a PIN"));
    }

    @Test
    public void backOnAKeypadOpenedWithoutExtrasOpensTheBackActionAnotherIntentSet() throws Exception {
        Screens.openMainScreen(host);
        setPinServer();
        // A keypad intent with no extras: DialogActivity with the PinEntryDialogFragment class
        // name as its action.
        Intent keypad = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class).setAction(PinEntryDialogFragment.class.getName());
        host.start(keypad);
        // The middle start adds FLAG_ACTIVITY_SINGLE_TOP and a BACK extra. The third start reuses
        // the extra-less intent, and back on it must still send the BACK action set by the second
        // intent.
        host.start(new Intent(keypad).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).putExtra("BACK", "org.example.BACK"));
        Activity second = host.start(keypad);

        second.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.settle(0);
        // The last intent the host sent outside the app carries that action, and the keypad
        // finishes.
        assertEquals("org.example.BACK", host.outside.get(host.outside.size() - 1).getAction());
        assertTrue(second.isFinishing());
    }

    @Test
    public void withoutAPinServerEnterAPinOpensTheSettingsForIt() {
        // setPinServer is not called here, so tapping "Enter a PIN" must open settings with
        // CONFIGURE_PIN_SERVER set to true.
        NavigationActivity main = Screens.openMainScreen(host);
        Screens.tap(Screens.find(main, "Enter a PIN"));
        host.settle(0);
        assertTrue(host.current(ConfigurationActivity.class).getIntent().getBooleanExtra("CONFIGURE_PIN_SERVER", false));
    }
}
