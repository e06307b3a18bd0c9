/*
 * Tests the chat page and the chat notification against a ControlDriver that acts as the remote
 * Control. setUp launches the app with the intro and the download prompt off, keeps
 * NavigationActivity, and connects "Control 1" to the running engine. Each test opens a chat from
 * the Control's side, acts through the page's views or the notification's actions, and settles. It
 * then checks what the driver received and what the page and the notification show.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.helpers.ActionExtras;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.library.view.LabeledTextView;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chat page and the chat notification, both ways with the Control.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private final AppHost host = new AppHost();
    private final Context context = RuntimeEnvironment.getApplication();
    private ControlDriver control;
    private NavigationActivity navigation;

    @Before
    public void setUp() throws Exception {
        // With both prompts off, the launch goes straight on to NavigationActivity.
        SplashActivity.setShowIntro(context, false);
        SplashActivity.setShowDownloadPrompt(context, false);
        host.launch();
        // The launch gets at least a second of looping before the test reads the current activity.
        host.settle(1000);
        navigation = host.current(NavigationActivity.class);
        // The driver talks to the same engine the service created, so the service must already be
        // running here.
        control = new ControlDriver(NativeService.getInstance().getCoreMod());
        control.connect("Control 1", false);
        host.settle(0);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    private int visibility(int id) {
        return navigation.findViewById(id).getVisibility();
    }

    /**
     * The text of each row's message view, in list order.
     */
    private List<String> lines() {
        ListView list = navigation.findViewById(R.id.chatMessageList);
        List<String> lines = new ArrayList<>();
        // From 1: line 0 is "Chat started at <time>".
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            lines.add(((LabeledTextView) list.getAdapter().getView(i, null, list).findViewById(R.id.message)).getText());
        }
        return lines;
    }

    private void openChat() {
        control.openChat("Control 1");
        host.settle(0);
        // The chat opens the chat page; the NavigationActivity on top gets the intent (singleTop).
        navigation = host.current(NavigationActivity.class);
        // Each chat test starts with exactly this one line from the Control.
        control.sendChatLine("Control 1", "Hello from Control");
        host.settle(0);
    }

    private EditText chatBox() {
        return navigation.findViewById(R.id.chatBox);
    }

    private void send(String text) {
        chatBox().setText(text);
        ((ViewGroup) chatBox().getParent()).getChildAt(1).performClick();
        host.settle(0);
    }

    private Notification chatNotification() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 1338 is the id the chat notification is posted under; the shadow returns null once it
        // has been removed.
        return shadowOf(manager).getNotification(1338);
    }

    private Notification.Action action(String title) {
        for (Notification.Action action : chatNotification().actions) {
            if (action.title.toString().equals(title)) {
                return action;
            }
        }
        // A missing action fails the test with its title in the message.
        throw new AssertionError("No action " + title);
    }

    @Test
    public void aChatOpenedByTheControlShowsItsLinesAndRaisesTheNotification() {
        openChat();

        assertEquals(View.VISIBLE, visibility(R.id.activeChat));
        assertEquals(Arrays.asList("Hello from Control"), lines());
        List<NotificationCompat.MessagingStyle.Message> shown = NotificationCompat.MessagingStyle.extractMessagingStyleFromNotification(chatNotification()).getMessages();
        // The newest MessagingStyle message is the last in the list.
        assertEquals("Hello from Control", shown.get(shown.size() - 1).getText().toString());
    }

    @Test
    public void aSmileyInALineIsDrawnAsItsEmoticon() {
        openChat();
        control.sendChatLine("Control 1", "Done :)");
        host.settle(0);

        ListView list = navigation.findViewById(R.id.chatMessageList);
        // Row 2 is "Done :)": row 0 is the start line and row 1 is "Hello from Control".
        LabeledTextView line = list.getAdapter().getView(2, null, list).findViewById(R.id.message);
        Spanned text = (Spanned) ((TextView) line.getChildAt(1)).getText();
        ImageSpan[] smileys = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, smileys.length);
        // In "Done :)" the smiley starts after "Done ", at index 5.
        assertEquals(5, text.getSpanStart(smileys[0]));
        assertEquals(R.drawable.emo_im_happy, shadowOf(smileys[0].getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aLineTypedAndSentWithTheButtonOrTheKeyboardReachesTheEngine() {
        openChat();
        send("Hi there");
        chatBox().setText("On my way");
        // The IME send action is the keyboard's path to the same send as the button.
        chatBox().onEditorAction(EditorInfo.IME_ACTION_SEND);
        host.settle(0);

        assertEquals(Arrays.asList("Hi there", "On my way"), control.getChatLinesSent("Control 1"));
        assertEquals(Arrays.asList("Hello from Control", "Hi there", "On my way"), lines());
        // Both sends must leave the box empty.
        assertEquals("", chatBox().getText().toString());
    }

    @Test
    public void anEmptyLineIsNotSent() {
        openChat();
        send("");

        assertTrue(control.getChatLinesSent("Control 1").isEmpty());
        assertEquals(Arrays.asList("Hello from Control"), lines());
    }

    @Test
    public void aLineSentJustAfterTheControlClosedTheChatIsDropped() {
        openChat();
        control.closeChat("Control 1");
        // The close arrives; the page has not yet switched to the start-chat prompt.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The chat box is still showing, so this exercises a send that arrives after the chat has
        // ended.
        send("Too late");

        assertTrue(control.getChatLinesSent("Control 1").isEmpty());
        assertEquals(View.VISIBLE, visibility(R.id.createChat));
    }

    @Test
    public void startingAChatAsksTheControlWhichOpensIt() {
        assertEquals(View.VISIBLE, visibility(R.id.createChat));
        ((ViewGroup) navigation.findViewById(R.id.createChat)).getChildAt(0).performClick();
        host.settle(0);
        assertTrue(control.getEvents("Control 1").contains("chat requested"));

        openChat();

        assertEquals(View.VISIBLE, visibility(R.id.activeChat));
        assertEquals(Arrays.asList("Hello from Control"), lines());
    }

    @Test
    public void replyFromTheNotificationIsSent() throws Exception {
        openChat();
        Notification.Action reply = action("Reply");
        Bundle results = new Bundle();
        results.putCharSequence("reply_text", "Thanks");
        Intent intent = new Intent();
        // The results are filled under "reply_text", the key ChatReplyReceiver reads, just as the
        // system fills a reply's PendingIntent.
        android.app.RemoteInput.addResultsToIntent(reply.getRemoteInputs(), intent, results);
        reply.actionIntent.send(context, 0, intent);
        host.settle(0);

        assertEquals(Arrays.asList("Thanks"), control.getChatLinesSent("Control 1"));
        assertEquals(Arrays.asList("Hello from Control", "Thanks"), lines());
    }

    @Test
    public void leaveFromTheNotificationClosesTheChat() throws Exception {
        openChat();
        // The Leave action needs no fill-in intent, so the plain send is used.
        action("Leave chat").actionIntent.send();
        host.settle(0);

        assertTrue(control.getEvents("Control 1").contains("chat closed"));
        // After leaving, the refresh removes the chat notification, so the shadow returns null.
        assertNull(chatNotification());
        assertEquals(View.VISIBLE, visibility(R.id.createChat));
    }

    @Test
    public void theLeaveButtonClosesTheChat() {
        openChat();
        View list = navigation.findViewById(R.id.chatMessageList);
        ((ViewGroup) list.getParent()).getChildAt(1).performClick();
        host.settle(0);

        assertTrue(control.getEvents("Control 1").contains("chat closed"));
        assertEquals(View.VISIBLE, visibility(R.id.createChat));
        assertEquals(View.GONE, visibility(R.id.activeChat));
    }

    @Test
    public void withoutASessionTheDisconnectedPanelShows() {
        control.disconnect("Control 1");
        host.settle(0);

        assertEquals(View.VISIBLE, visibility(R.id.disconnected));
        assertEquals(View.GONE, visibility(R.id.createChat));

        ((ViewGroup) navigation.findViewById(R.id.disconnected)).getChildAt(0).performClick();
        host.settle(0);
        TextView snackbarAction = navigation.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Connectivity", snackbarAction.getText().toString());
        snackbarAction.performClick();
        host.settle(0);

        NavigationActivity connectivity = host.current(NavigationActivity.class);
        assertEquals("com.zalmetix.manager.client.action.CONNECTIVITY", ActionExtras.getAction(connectivity.getIntent().getExtras()));
        // Connectivity opens on the pager's first page.
        assertEquals(0, ((ViewPager) connectivity.findViewById(R.id.pager)).getCurrentItem());
    }
}
