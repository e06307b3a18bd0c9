/*
 * Drives a session request that needs the user's answer. answer opens the main screen and has the
 * ControlDriver ask for a session as "Teacher". It checks that ConfirmSessionActivity and its
 * dialog message appear, taps the given button, and expects the app back on NavigationActivity.
 * Each test then compares the events the control recorded for Teacher, in order, and the status
 * text on screen.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.manager.client.activity.ConfirmSessionActivity;
import com.zalmetix.manager.client.activity.NavigationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SessionRequestTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** Teacher asks for a session that needs the user's answer; the answer closes the question. */
    private ControlDriver answer(int button) throws Exception {
        Screens.openMainScreen(host);
        ControlDriver control = Screens.control();
        // The confirmation screen and dialog checked next follow from this request.
        control.connect("Teacher", true);
        host.settle(0);
        assertNotNull(host.current(ConfirmSessionActivity.class));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Teacher wants to connect to this device", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Screens.tap sends a real down and up touch to the clickable view and runs the main
        // looper, so the button's click goes through the same path as a finger.
        Screens.tap(dialog.getButton(button));
        host.settle(0);
        assertNotNull(host.current(NavigationActivity.class));
        return control;
    }

    @Test
    public void acceptConnectsTheSession() throws Exception {
        ControlDriver control = answer(DialogInterface.BUTTON_POSITIVE);
        // "accepted" comes first in both tests, so the user's answer shows only in the second
        // event.
        assertEquals(Arrays.asList("accepted", "acknowledged"), control.getEvents("Teacher"));
        assertNotNull(Screens.find(host.current(), "Connected to Teacher"));
    }

    @Test
    public void declineRefusesTheSession() throws Exception {
        ControlDriver control = answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("accepted", "declined"), control.getEvents("Teacher"));
        // After a decline, the main screen returns to its idle status rather than a connected one.
        assertNotNull(Screens.find(host.current(), "Ready to connect"));
    }
}
