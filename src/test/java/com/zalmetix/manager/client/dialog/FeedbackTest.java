/*
 * Tests the feedback form reached from app info. setUp turns off the first-run screens, makes
 * Robolectric check that started activities resolve, and starts the service. openFeedback opens
 * app info as the widget does, presses its neutral button, and returns the
 * FeedbackDialogFragment's dialog. With a mail app registered, sending builds an email with the
 * support address, the typed report and a logs.zip stream from the file provider, and the zip
 * holds a log entry. Without a mail app, nothing leaves the app, a toast asks for one, and the
 * form is ready to send again.
 */
package com.zalmetix.manager.client.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import app.services.AppStarter;

import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.activity.AppInfoActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.AppNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        SplashActivity.setShowIntro(app, false);
        SplashActivity.setShowDownloadPrompt(app, false);
        // With activity checking on, Robolectric makes starting an activity that nothing resolves
        // throw ActivityNotFoundException; the second test's toast path depends on this.
        shadowOf(app).checkActivities(true);
        // The service is started before any screen, so app info opens against a running service.
        AppStarter.startServiceSimple(app, () -> { }, NativeService.class);
        host.settle(0);
    }

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** App info as the widget opens it, then its Send feedback button: the feedback form. */
    private AlertDialog openFeedback() {
        new AppNavigator().openAppInfo(app);
        host.settle(0);
        FragmentActivity info = host.current(AppInfoActivity.class);
        AppInfoDialog appInfo = (AppInfoDialog) info.getSupportFragmentManager().findFragmentByTag("AppInfoFragment");
        ((AlertDialog) appInfo.getDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        host.settle(0);
        FeedbackDialogFragment feedback = (FeedbackDialogFragment) host.current(AppInfoActivity.class).getSupportFragmentManager().findFragmentByTag("FeedbackFragment");
        return (AlertDialog) feedback.getDialog();
    }

    @Test
    public void sendZipsTheLogsIntoAnEmail() throws Exception {
        ResolveInfo mail = new ResolveInfo();
        mail.activityInfo = new ActivityInfo();
        mail.activityInfo.packageName = "org.example.mail";
        mail.activityInfo.name = "org.example.mail.Compose";
        // Registers a mail app only for an ACTION_SEND intent of type message/rfc822, so the app's
        // email resolves only if it uses that action and type.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("message/rfc822"), mail);
        AlertDialog dialog = openFeedback();
        ((EditText) dialog.findViewById(R.id.errorReport)).setText("The widget is blue");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle(0);

        Intent email = host.outside.get(0);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        // Only the first recipient is checked, against the support address resource.
        assertEquals(app.getString(R.string.supportEmail), email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        // The report is checked at the end of the body, so other text may come before it.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).endsWith("The widget is blue"));
        Uri zip = email.getParcelableExtra(Intent.EXTRA_STREAM);
        // The zip is shared through the app's file provider authority, not as a plain file path.
        assertEquals(app.getString(R.string.fileProvider), zip.getAuthority());
        assertEquals("logs.zip", zip.getLastPathSegment());
        boolean hasLog = false;
        // Reads the zip straight from the external files directory, assuming it is the file that
        // the content URI's logs.zip segment names.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(new File(app.getExternalFilesDir(null), "logs.zip")))) {
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                // Using |= means one matching entry anywhere in the archive makes hasLog true.
                hasLog |= entry.getName().startsWith("druidhill");
            }
        }
        assertTrue(hasLog);
        // Send is enabled again after a successful send.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }

    @Test
    public void withoutAnEmailAppItAsksForOneAndSendCanBeTriedAgain() {
        AlertDialog dialog = openFeedback();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle(0);

        // Without a registered mail app the email cannot start, so no intent leaves the app.
        assertTrue(host.outside.isEmpty());
        assertEquals(app.getString(R.string.pleaseInstallAnEmailClientInOrderToSendUsFeedback), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // A failed send also hides the progress bar, so the form looks idle again.
        assertEquals(View.GONE, dialog.findViewById(R.id.progressBar).getVisibility());
    }
}
