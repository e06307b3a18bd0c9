/*
 * Robolectric tests for the main screen. An intent's action picks the starting page, a tab tap
 * changes the page and the action bar title, and the app info dialog shows the device name and the
 * Wi-Fi network. Network state comes from shadowed ConnectivityManager and WifiManager services.
 */
package com.zalmetix.manager.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalmetix.decatur.object.Configuration;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.service.NativeService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final AppHost host = new AppHost();

    @After
    public void tearDown() {
        host.shutdown();
    }

    @Test
    public void opensOnThePageAnIntentNamesAndATabSwitchChangesTheTitle() {
        NavigationActivity main = Screens.openMainScreen(host);
        // A second NavigationActivity is started from a session intent with the MESSAGES action.
        // Its pager must open at item 2 with the title "Messages".
        NavigationActivity messages = (NavigationActivity) host.start(NavigationActivity.createSessionIntent(main, "com.zalmetix.manager.client.action.MESSAGES", false));
        ViewPager pager = messages.findViewById(R.id.pager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Messages", messages.getSupportActionBar().getTitle());

        // The tap goes to tab 1's custom view, and the page and title change at once without
        // settling.
        Screens.tap(((TabLayout) messages.findViewById(R.id.tabs)).getTabAt(1).getCustomView());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Files", messages.getSupportActionBar().getTitle());
    }

    @Test
    public void appInfoShowsTheDeviceNameAndTheNetwork() throws Exception {
        NavigationActivity main = Screens.openMainScreen(host);
        // The device name is saved to the service configuration before the dialog opens, so the
        // dialog reads the stored value.
        Configuration configuration = Configuration.getInstance(NativeService.getInstance());
        configuration.setDeviceName("Lab tablet 3");
        configuration.save();
        // The shadows report an active Wi-Fi network in the CONNECTED state, and the SSID is set
        // on the application context's WifiManager.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("School Wi-Fi");
        shadowOf(main.getApplicationContext().getSystemService(WifiManager.class)).setConnectionInfo(wifi);

        shadowOf(main).clickMenuItem(R.id.action_app_info);
        host.settle(0);
        // The app info dialog is found as the latest dialog. Its decor view is searched by text,
        // and the network is expected as the SSID followed by "(connected)".
        View info = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Screens.find(info, "Lab tablet 3"));
        assertNotNull(Screens.find(info, "School Wi-Fi (connected)"));
    }
}
