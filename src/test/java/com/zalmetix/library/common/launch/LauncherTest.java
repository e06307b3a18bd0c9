/*
 * Tests LauncherActivity with Robolectric's package manager. The install helper registers launcher
 * entries, the test reads the label of every row the activity's list builds, and then it taps one
 * row and checks the intent that left the app.
 */
package com.zalmetix.library.common.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.res.ViewIds;

import com.zalmetix.manager.client.AppHost;
import com.zalmetix.manager.client.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final AppHost host = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        host.shutdown();
    }

    /**
     * Registers a MAIN/LAUNCHER activity with the shadow package manager under the given label.
     * Its class name is packageName + ".Main".
     */
    private void install(String label, String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        // The entry is attached to exactly the intent a launcher queries with, so only queries for
        // MAIN plus LAUNCHER return it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void listsLaunchableAppsByLabelAndATapStartsOne() {
        // The labels are added out of order and in mixed case. Getting "calendar" before "Camera"
        // shows that the list is sorted without regard to case.
        install("zebra", "org.example.zebra");
        install("Camera", "org.example.camera");
        install("calendar", "org.example.calendar");

        LauncherActivity launcher = (LauncherActivity) host.start(new Intent(app, LauncherActivity.class));
        ListView list = launcher.findViewById(ViewIds.activityList);
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each index.
            View row = list.getAdapter().getView(i, null, list);
            labels.add(((TextView) row.findViewById(ViewIds.list_item_text)).getText().toString());
        }
        // This app's own launcher entry is among them.
        assertEquals(Arrays.asList("calendar", "Camera", app.getString(R.string.productName), "zebra"), labels);

        // Index 1 is "Camera" in the sorted list, so the tap should launch
        // org.example.camera.Main.
        shadowOf(list).performItemClick(1);
        host.settle(0);
        // The component belongs to another package, so AppHost records the intent in outside
        // instead of creating the activity.
        Intent started = host.outside.get(0);
        assertEquals("org.example.camera.Main", started.getComponent().getClassName());
        // Masking with the flag checks only that NEW_TASK is set; any other flags are ignored.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
