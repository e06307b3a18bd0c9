package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.services.AppStarter;
import app.ui.helpers.ActionExtras;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.decatur.object.Message;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.NoTaskDialogActivity;
import com.zalmetix.manager.client.dialog.MessageDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The messages page: the Control's messages in the list and the badge, dismissing one, the popup
 * of a timed message and the empty inbox.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    /**
     * Shut down after every test by tearDown.
     */
    private final AppHost host = new AppHost();
    /**
     * Set in setUp; its events also drive the messages shown on the page.
     */
    private ControlDriver control;
    private NavigationActivity navigation;

    /**
     * Every test starts on the main screen with "Control 1" already connected, so messages can be
     * received.
     */
    @Before
    public void setUp() throws Exception {
        navigation = Screens.openMainScreen(host);
        control = Screens.control();
        control.connect("Control 1", false);
        host.settle(0);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    /**
     * Measures and lays out the list at exactly 1000×2000 px on every call, so the RecyclerView
     * attaches rows for its current data. getChildCount then counts those laid-out rows.
     */
    private RecyclerView list() {
        RecyclerView list = navigation.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    private String text(int row, int id) {
        return ((TextView) list().getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource ID the row's icon drawable was created from, so it can be compared with
     * R.drawable values.
     */
    private int icon(int row) {
        return shadowOf(((ImageView) list().getChildAt(row).findViewById(R.id.icon)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The badge is in the custom view of tab 2, the messages tab.
     */
    private TextView badge() {
        TabLayout tabs = navigation.findViewById(R.id.tabs);
        return tabs.getTabAt(2).getCustomView().findViewById(R.id.tab_badge);
    }

    @Test
    public void messagesAppearNewestFirstWithTheirIconsAndTheBadgeCountsThem() {
        // A final argument of 0 means no timeout, so no popup. "Reboot now" is sent second and
        // must appear in row 0, newest first, with the stop icon for the Stop priority.
        control.sendMessage("Backup tonight", "Admin", Message.Priority.Information, 0);
        control.sendMessage("Reboot now", "Helpdesk", Message.Priority.Stop, 0);
        host.settle(0);

        assertEquals(2, list().getChildCount());
        assertEquals("Reboot now", text(0, R.id.message));
        assertEquals("Helpdesk", text(0, R.id.sender));
        assertEquals(R.drawable.ic_message_stop, icon(0));
        assertEquals("Backup tonight", text(1, R.id.message));
        assertEquals(R.drawable.ic_message_info, icon(1));
        assertEquals(View.VISIBLE, badge().getVisibility());
        assertEquals("2", badge().getText().toString());
    }

    @Test
    public void dismissingAMessageRemovesItAndLowersTheBadge() {
        control.sendMessage("Backup tonight", "Admin", Message.Priority.Information, 0);
        control.sendMessage("Reboot now", "Admin", Message.Priority.Warning, 0);
        host.settle(0);

        // Dismissing row 0 removes the newer "Reboot now", leaving "Backup tonight" as the only
        // row and the badge at 1.
        list().getChildAt(0).findViewById(R.id.dismiss).performClick();
        host.settle(0);

        assertEquals(1, list().getChildCount());
        assertEquals("Backup tonight", text(0, R.id.message));
        assertEquals("1", badge().getText().toString());
    }

    @Test
    public void aTimedMessagePopsUpCountsDownAndClosesItselfAtZero() {
        // A 3-second timeout opens a popup. After 1 second of main-looper time, 3 − 1 gives the "2
        // seconds" text, and 2 more seconds reach zero and destroy it.
        control.sendMessage("Leaving in a moment", "Admin", Message.Priority.Question, 3);
        host.settle(0);

        NoTaskDialogActivity popup = host.current(NoTaskDialogActivity.class);
        assertNotNull(popup);
        assertEquals("Message from Admin", ((TextView) popup.findViewById(R.id.messageFrom)).getText().toString());
        assertEquals("Leaving in a moment", ((TextView) popup.findViewById(R.id.messageText)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("This dialog will be closed automatically in 2 seconds", ((TextView) popup.findViewById(R.id.closeText)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        host.settle(0);

        assertTrue(popup.isDestroyed());
        assertNull(host.current(NoTaskDialogActivity.class));
    }

    @Test
    public void aMessageOpenedWhenTheEngineIsGoneClosesItsPopup() {
        // Stops the engine first, so the message popup has nothing to read when it opens.
        AppStarter.requestStop(() -> { });
        host.settle(0);

        // The popup is opened with the MessageDialogFragment action and an int extra of 0, and it
        // must be destroyed by the time start returns.
        Activity popup = host.start(new Intent(navigation, NoTaskDialogActivity.class)
                .setAction(MessageDialogFragment.class.getName()).putExtras(ActionExtras.bundleWithInt(0)));
        assertTrue(popup.isDestroyed());
    }

    @Test
    public void anEmptyInboxShowsItsEmptyText() {
        TextView empty = navigation.findViewById(R.id.noMessagesText);

        // Nothing was sent in this test, so the list has no rows, the empty text shows, the badge
        // is gone and no popup is open.
        assertEquals(0, list().getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No messages", empty.getText().toString());
        assertEquals(View.GONE, badge().getVisibility());
        assertNull(host.current(NoTaskDialogActivity.class));
    }

    @Test
    public void withoutAControlATapOnTheEmptyPageOffersToConnect() {
        // Disconnecting first puts the page into the no-Control state where a tap offers to
        // connect.
        control.disconnect("Control 1");
        host.settle(0);
        // The touch target is the grandparent of the empty text. It is measured and laid out at
        // 1000×2000 so that (500, 1500) falls inside it.
        View page = (View) navigation.findViewById(R.id.noMessagesText).getParent().getParent();
        page.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1000, 2000);

        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time form one tap, and its result is a snackbar
        // prompting the user to connect.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 500, 1500, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500, 1500, 0));
        host.settle(0);

        TextView prompt = navigation.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("Connect to receive messages from Control", prompt.getText().toString());
    }
}
