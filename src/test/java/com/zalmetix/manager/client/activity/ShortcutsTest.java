/*
 * Checks the app's launcher shortcuts. shortcut(id) reads R.xml.shortcuts as a launcher would and
 * builds the intent for the named shortcut from its action, target package and target class. The
 * first test launches the "messages" shortcut with the first-run screens off, and expects the core
 * ready and the main screen's pager on the messages page. The second test starts
 * AppShortcutsActivity with no action, and expects it to finish with no activity left current.
 */
package com.zalmetix.manager.client.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.support.v4.view.ViewPager;

import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutsTest {
    /**
     * The android: attributes in the XML are namespaced, so getAttributeValue only finds them with
     * this namespace URI.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        host.shutdown();
    }

    /** The intent the launcher builds from the shortcut's entry in xml/shortcuts. */
    private Intent shortcut(String id) throws Exception {
        XmlResourceParser xml = app.getResources().getXml(R.xml.shortcuts);
        String shortcut = null;
        // The loop walks parser events until END_DOCUMENT and handles only start tags.
        for (int event = xml.next(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
            if (event != XmlResourceParser.START_TAG) {
                continue;
            }
            if (xml.getName().equals("shortcut")) {
                // Remembers the id of the latest shortcut tag, so each intent tag belongs to the
                // nearest shortcut above it; an intent under another shortcut is skipped.
                shortcut = xml.getAttributeValue(ANDROID, "shortcutId");
            } else if (xml.getName().equals("intent") && id.equals(shortcut)) {
                return new Intent(xml.getAttributeValue(ANDROID, "action"))
                        .setClassName(xml.getAttributeValue(ANDROID, "targetPackage"), xml.getAttributeValue(ANDROID, "targetClass"));
            }
        }
        // Reached when no intent follows a shortcut with this id, which fails the test.
        throw new AssertionError("No shortcut " + id);
    }

    @Test
    public void messagesShortcutStartsTheServiceAndOpensTheMessagesPage() throws Exception {
        SplashActivity.setShowIntro(app, false);
        SplashActivity.setShowDownloadPrompt(app, false);

        host.start(shortcut("messages"));
        host.settle(0);

        assertTrue(NativeService.isCoreReady());
        NavigationActivity navigation = host.current(NavigationActivity.class);
        // getCurrentItem counts from zero, so 2 is the pager's third page.
        assertEquals(2, ((ViewPager) navigation.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void anIntentWithoutAnActionOnlyFinishes() {
        // The activity is already finishing when start returns, and nothing else is left current.
        assertTrue(host.start(new Intent(app, AppShortcutsActivity.class)).isFinishing());
        assertEquals(null, host.current());
    }
}
