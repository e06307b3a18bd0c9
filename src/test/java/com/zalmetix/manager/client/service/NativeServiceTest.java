/*
 * Exercises NativeService's side of a Control session. start() launches the service and wraps its
 * CoreMod in a ControlDriver, and the driver connects, disconnects or asks for acknowledgement as
 * a Control would. Each test settles the main looper, where the engine delivers its notifications,
 * before checking the service's session, its foreground notification, the events the engine
 * recorded for the Control, the device location advice or the wake lock. tearDown shuts the host
 * after each test.
 */
package com.zalmetix.manager.client.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;

import app.services.AppStarter;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.decatur.object.ControlSession;
import com.zalmetix.library.common.activity.ModeActivity;
import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.activity.ConfirmSessionActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeServiceTest {
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        host.shutdown();
    }

    /**
     * The driver is built after settling, once getInstance returns the running service.
     */
    private ControlDriver start() throws Exception {
        AppStarter.startServiceSimple(app, () -> { }, NativeService.class);
        host.settle(0);
        return new ControlDriver(NativeService.getInstance().getCoreMod());
    }

    private String connectionText() {
        // 1337 is the id under which the service posts its foreground notification, as the first
        // test checks; the notification's text reports the connection.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1337);
        return notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString();
    }

    @Test
    public void aControlConnectsAndDisconnects() throws Exception {
        ControlDriver control = start();
        List<ControlSession> changes = new ArrayList<>();
        // Collects every session the service reports, so the changes can be counted.
        NativeService.getInstance().addSessionListener(changes::add);

        // With no acknowledgement required, the engine moves the session straight to connected.
        control.connect("Desk 1", false);
        host.settle(0);

        // Exactly one change arrives for the connect, and it is the service's current session.
        assertEquals(1, changes.size());
        assertEquals(changes.get(0), NativeService.getSession());
        assertEquals("Connected to Desk 1", connectionText());
        assertEquals(1337, shadowOf(NativeService.getInstance()).getLastForegroundNotificationId());

        // The engine sets the session to disconnected and posts the status change, after which the
        // service holds no session.
        control.disconnect("Desk 1");
        host.settle(0);

        assertNull(NativeService.getSession());
        assertEquals("Disconnected from Desk 1", connectionText());
    }

    @Test
    public void stoppingTheServiceClosesTheSessionInTheEngine() throws Exception {
        ControlDriver control = start();
        control.connect("Desk 1", false);
        host.settle(0);

        AppStarter.requestStop(() -> { });
        host.settle(0);

        // Stopping must call closeSession, which records "closed" on the Control's node.
        assertTrue(control.getEvents("Desk 1").contains("closed"));
    }

    @Test
    public void aSecondControlDeclinedLeavesTheFirstConnected() throws Exception {
        ControlDriver control = start();
        ModeActivity.setEmbedded(true);
        control.connect("Desk 1", false);
        host.settle(0);
        ControlSession first = NativeService.getSession();

        // Desk 2 requires acknowledgement, so its session waits for the user and
        // ConfirmSessionActivity asks.
        control.connect("Desk 2", true);
        host.settle(0);
        ConfirmSessionActivity confirm = host.current(ConfirmSessionActivity.class);
        DialogFragment dialog = (DialogFragment) confirm.getSupportFragmentManager().findFragmentByTag("AppInfoFragment");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        host.settle(0);

        assertTrue(control.getEvents("Desk 2").contains("declined"));
        // The first session and its Control are unchanged.
        assertEquals(first, NativeService.getSession());
        assertEquals("Desk 1", NativeService.getControl().getName());
    }

    @Test
    public void withLocationPermissionTheDevicePositionReachesTheEngine() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(51.5);
        fix.setLongitude(-0.25);
        // Fine location is granted and a last known GPS fix is set before the service starts.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ControlDriver control = start();

        control.connect("Desk 1", false);
        host.settle(0);

        // adviseDevice calls are recorded as the kind, then the JSON; the failure message lists
        // all advice.
        assertTrue(control.getDeviceAdvice().toString(), control.getDeviceAdvice().contains("4 {\"LatLong\":\"51.5,-0.25\"}"));
    }

    @Test
    public void withGpsTurnedOffThePositionComesFromTheNetwork() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS disabled, only the network fix simulated after connecting can supply the
        // position.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ControlDriver control = start();
        control.connect("Desk 1", false);
        host.settle(0);

        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(48.25);
        fix.setLongitude(16.5);
        shadowOf(locations).simulateLocation(fix);
        host.settle(0);

        assertTrue(control.getDeviceAdvice().toString(), control.getDeviceAdvice().contains("4 {\"LatLong\":\"48.25,16.5\"}"));
    }

    @Test
    public void stoppingTheServiceReleasesItsWakeLock() throws Exception {
        start();
        // The wake lock is taken while the service runs, so stopping must release it.
        NativeService.getInstance().acquireWakeLock();

        AppStarter.requestStop(() -> { });
        host.settle(0);

        // Reads the most recent wake lock Robolectric tracked.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}
