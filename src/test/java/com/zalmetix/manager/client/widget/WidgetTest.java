/*
 * Checks the home screen widget against engine changes. Placing the widget starts the service, and
 * a ControlDriver then drops files, sends messages, and connects and disconnects a Control. After
 * each settle of the main looper, the widget's badges, background and connection icon are read
 * back through Robolectric's AppWidgetManager shadow. The widget's files button must open
 * NavigationActivity on pager page 1.
 */
package com.zalmetix.manager.client.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.decatur.object.Message;
import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    private static int resourceOf(android.graphics.drawable.Drawable drawable) {
        // Returns the resource id Robolectric records when a drawable is created from a resource,
        // so backgrounds and icons can be compared by resource.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void showsTheConnectionAndTheCountsAndItsFilesButtonOpensTheFilesPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity.setShowIntro(app, false);
        SplashActivity.setShowDownloadPrompt(app, false);
        // Robolectric's widget manager, which creates the widget and gives access to its views.
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

        // Placing the widget starts the service, which draws it.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget);
        host.settle(0);
        View widget = widgets.getViewFor(id);
        assertEquals(R.drawable.shape_widget_disconnected, resourceOf(widget.getBackground()));

        ControlDriver control = new ControlDriver(NativeService.getInstance().getCoreMod());
        // Three files and two messages, one of Information and one of Warning priority; the badges
        // must read 3 and 2.
        control.dropFile("report.txt", new byte[] {1}, 0);
        control.dropFile("notes.txt", new byte[] {2}, 0);
        control.dropFile("photo.png", new byte[] {3}, 0);
        control.sendMessage("Backup tonight", "Desk", Message.Priority.Information, 0);
        control.sendMessage("Reboot now", "Desk", Message.Priority.Warning, 0);
        host.settle(0);
        widget = widgets.getViewFor(id);
        assertEquals("3", ((TextView) widget.findViewById(R.id.filesBadge)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.filesBadge).getVisibility());
        assertEquals("2", ((TextView) widget.findViewById(R.id.messagesBadge)).getText().toString());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.messagesBadge).getVisibility());

        // Connects without acknowledgement, which switches the background and the icon to their
        // connected resources.
        control.connect("Desk", false);
        host.settle(0);
        widget = widgets.getViewFor(id);
        assertEquals(R.drawable.shape_widget_connected, resourceOf(widget.getBackground()));
        assertEquals(R.drawable.ic_connected_white, resourceOf(((ImageView) widget.findViewById(R.id.connectivityIcon)).getDrawable()));

        control.disconnect("Desk");
        host.settle(0);
        widget = widgets.getViewFor(id);
        assertEquals(R.drawable.shape_widget_disconnected, resourceOf(widget.getBackground()));
        assertEquals(R.drawable.ic_connect_white, resourceOf(((ImageView) widget.findViewById(R.id.connectivityIcon)).getDrawable()));

        widget.findViewById(R.id.files).performClick();
        host.settle(0);
        NavigationActivity navigation = host.current(NavigationActivity.class);
        // Page 1 of the pager is the Files page.
        assertEquals(1, ((ViewPager) navigation.findViewById(R.id.pager)).getCurrentItem());
    }
}
