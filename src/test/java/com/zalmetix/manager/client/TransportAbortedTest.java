/*
 * Checks that pressing OK on the transport-aborted dialog ends the whole app: no activity stays
 * current and NativeService stops. Each test first brings the service up and aborts the transport
 * through ControlDriver.abortTransport. The first test then launches the app. The second opens the
 * main screen, connects, creates a home-screen widget, and reaches the aborted screen by clicking
 * the widget's messages view. That test also requires the earlier main screen to be destroyed.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import app.services.AppStarter;

import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.activity.TransportAbortedActivity;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.widget.WidgetProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TransportAbortedTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    @Test
    public void startingWithTheTransportAbortedEndsTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // First-run screens are turned off so the launch does not stop at the intro or the
        // download prompt.
        SplashActivity.setShowIntro(app, false);
        SplashActivity.setShowDownloadPrompt(app, false);
        // The service runs before any screen, so the abort below happens before the app's launch.
        AppStarter.startServiceSimple(app, () -> { }, NativeService.class);
        host.settle(0);
        // The abort happens before launch, so launching itself must route to
        // TransportAbortedActivity.
        Screens.control().abortTransport();

        host.launch();
        host.settle(1000);
        assertNotNull(host.current(TransportAbortedActivity.class));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        host.settle(0);
        // No current activity means OK closed the aborted screen without opening another.
        assertNull(host.current());
        assertFalse(NativeService.isRunning());
    }

    @Test
    public void okFromTheWidgetAlsoClosesTheOpenMainScreen() throws Exception {
        NavigationActivity navigation = Screens.openMainScreen(host);
        Screens.control().connect("Control 1", false);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The widget is created after the connection and before the abort, so its view reflects a
        // connected app when clicked.
        int widget = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        host.settle(0);
        Screens.control().abortTransport();

        // The widget's messages view is the entry point here, instead of a launch.
        widgets.getViewFor(widget).findViewById(R.id.messages).performClick();
        host.settle(0);
        assertNotNull(host.current(TransportAbortedActivity.class));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        host.settle(0);

        // The main screen opened at the start must be gone too, not just the screen that showed
        // the dialog.
        assertTrue(navigation.isDestroyed());
        assertNull(host.current());
        assertFalse(NativeService.isRunning());
    }
}
