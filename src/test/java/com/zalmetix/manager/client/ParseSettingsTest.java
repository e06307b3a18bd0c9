/*
 * Tests that a settings link, opened as a browser would open it, reaches the parse dialog and
 * behaves by what the link holds. The first test builds a real link from a live configuration
 * through ShareConfigHelper. It then wipes the stored settings and accepts the link, checking that
 * the engine took each shared value and that a SplashActivity was created again. The second test
 * opens a hand-built link with an out-of-range port and an encrypted key, and checks that two
 * errors are listed in order and that accept is disabled. The StartedActivities recorder counts
 * the activities created during each test.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.View;
import android.widget.ListView;

import com.zalmetix.decatur.CoreMod;
import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.manager.client.activity.ConfigurationActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.ShareConfigHelper;

import app.services.AppStarter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ParseSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AppHost host = new AppHost();
    /**
     * Registers itself for lifecycle callbacks when constructed, so it sees every activity created
     * during the test.
     */
    private final StartedActivities started = new StartedActivities();

    @After
    public void tearDown() {
        // Undoes the callback registration made by the StartedActivities constructor.
        started.close();
        host.shutdown();
    }

    /** Opens the link as a browser would: the system picks the activity by the manifest's filter. */
    private AlertDialog open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // The intent has no class yet, so the package manager matches it by its VIEW action,
        // BROWSABLE category and link data against the manifest's filters; resolveActivity returns
        // null when no filter matches, and this line would then throw.
        ActivityInfo target = app.getPackageManager().resolveActivity(view, 0).activityInfo;
        // Making the intent explicit means host.start launches exactly the activity that resolved.
        view.setClassName(target.packageName, target.name);
        AppCompatActivity activity = (AppCompatActivity) host.start(view);
        // The dialog is reached through its fragment's tag; if no fragment has that tag, the cast
        // chain throws here.
        return (AlertDialog) ((AppCompatDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ParseConfigurationFragment")).getDialog();
    }

    @Test
    public void aSharedLinkWithoutKeysImportsOnAFreshApp() throws Exception {
        // The service is started on its own, with no screen, so that its configuration can be
        // filled in before a link is made from it.
        AppStarter.startServiceSimple(app, () -> { }, NativeService.class);
        host.settle(0);
        Configuration shared = Configuration.getInstance(NativeService.getInstance());
        shared.setDefaultPort(6200);
        shared.setMulticastAddress("225.1.2.3");
        shared.setPinServer("pin.lan");
        Activity sharing = host.start(new Intent(app, ConfigurationActivity.class));
        ShareConfigHelper share = new ShareConfigHelper(sharing);
        share.setConfiguration(shared);
        // The link is the share intent's EXTRA_TEXT, which carries the name "Front desk" along
        // with the port, multicast address and PIN server set above.
        String link = share.createShareIntent("Front desk", shared.getGatewayKey()).getStringExtra(Intent.EXTRA_TEXT);
        // Shutting the host and deleting decatur.properties leaves no stored settings, so the link
        // is opened as on a new install.
        host.shutdown();
        new File(app.getFilesDir(), "decatur.properties").delete();

        AlertDialog dialog = open(link);
        // An enabled accept button means the link parsed without errors.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        // Counting before the click lets the last assertion prove that accepting created at least
        // one new SplashActivity.
        int splashes = started.count(SplashActivity.class);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        host.settle(0);

        CoreMod engine = NativeService.getInstance().getCoreMod();
        assertEquals("Front desk", engine.name(1));
        // The fallbacks of 0 and null differ from the shared values, so a key that was not
        // imported fails these checks.
        assertEquals(6200, engine.getConfigInt("Connectivity", "DefaultPort", 0));
        assertEquals("225.1.2.3", engine.getConfigString("Connectivity", "MulticastAddress", null));
        assertEquals("pin.lan", engine.getConfigString("Connectivity", "PINServer", null));
        assertTrue(started.count(SplashActivity.class) > splashes);
    }

    @Test
    public void aLinkWithABadPortListsTheError() {
        // An encrypted key needs the engine's encryption values, which this engine doesn't hold.
        AlertDialog dialog = open(app.getString(R.string.settingsScheme) + "://" + app.getString(R.string.settingsHost)
                + app.getString(R.string.settingsPathPrefix) + "?dn=Lab&dp=70000&gk=c2VjcmV0&en=y");

        ListView errors = dialog.findViewById(R.id.errorList);
        assertEquals(View.VISIBLE, errors.getVisibility());
        // Exactly two errors are listed, the port first and the gateway key second, matching the
        // order of the two item checks below.
        assertEquals(2, errors.getAdapter().getCount());
        assertEquals(app.getString(R.string.invalidParameterS, app.getString(R.string.defaultPort)), errors.getAdapter().getItem(0));
        assertEquals(app.getString(R.string.invalidParameterS, app.getString(R.string.gatewayKey)), errors.getAdapter().getItem(1));
        // Any listed error keeps accept disabled.
        assertFalse(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
    }
}
