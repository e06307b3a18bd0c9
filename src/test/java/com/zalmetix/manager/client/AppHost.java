/*
 * Drives the app under Robolectric in place of the system. Activities are built with
 * ActivityController and kept in creation order, and services the app starts are built or started
 * again. settle idles the main looper and calls step, which handles one pending event per call: a
 * service start, a service stop, a launched activity, a finishAffinity, or a finishing activity.
 * shutdown destroys everything, then resets static fields by reflection so the next test sees
 * fresh state.
 */
package com.zalmetix.manager.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import app.addon.AddonUtils;

import com.zalmetix.decatur.object.Chat;
import com.zalmetix.decatur.object.ChatContainer;
import com.zalmetix.library.common.activity.LocationPermissionsActivity;
import com.zalmetix.library.common.activity.ModeActivity;
import com.zalmetix.manager.client.notification.ClientNotifications;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import vendor.addons.AddonCheckServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Plays the Android system for tests and the start runner: it creates the services and activities
 * the app starts, stops the services it stops, and runs the main looper until the app is idle.
 */
public final class AppHost {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication system = shadowOf(app);
    /**
     * These are kept in creation order, so the last live one is the top. Destroyed controllers are
     * not removed until the host is discarded.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * This holds only running services; step and shutdown remove controllers as they destroy them.
     */
    private final List<ServiceController<? extends Service>> services = new ArrayList<>();
    /** Activities started for other apps or the system (share, e-mail, consent screens). */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * This is set only by checkAddonsHere, and shutdown stops it.
     */
    private AddonCheckServer addonCheck;

    /** Points a fresh install's add-on check at the check server's stand-in on this machine. */
    public void checkAddonsHere() throws IOException {
        addonCheck = new AddonCheckServer();
        // commit writes synchronously, so the URL is stored before the app first reads the
        // preferences.
        app.getSharedPreferences("addonCheck", Context.MODE_PRIVATE).edit().putString("url", addonCheck.getUrl()).commit();
    }

    /** Starts the app as the launcher does. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(intent);
    }

    /** Starts an activity from an intent, as startActivity would, then lets the app settle. */
    public Activity start(Intent intent) {
        Activity activity = open(intent);
        settle(0);
        return activity;
    }

    /**
     * Creates the activity an intent names, as the system would: a singleTop activity already on
     * top gets the intent instead, and one that finishes in onCreate is not started.
     */
    private Activity open(Intent intent) {
        Activity top = current();
        // This reuses the top activity only when the intent names its exact class and singleTop
        // applies. Otherwise a new instance is built even for the same class.
        if (top != null && top.getClass().getName().equals(intent.getComponent().getClassName()) && singleTop(intent)) {
            for (ActivityController<? extends Activity> controller : activities) {
                if (controller.get() == top) {
                    // newIntent delivers onNewIntent to the existing instance instead of creating
                    // a second one.
                    controller.newIntent(intent);
                }
            }
            return top;
        }
        // Only create runs at first, so an activity that calls finish in onCreate can be seen
        // before the rest of the lifecycle runs.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass(intent), intent).create();
        activities.add(controller);
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    private boolean singleTop(Intent intent) {
        try {
            // Either the intent flag or the manifest launchMode makes it singleTop.
            return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || app.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            // An activity that is not in the manifest is treated as a standard launch.
            return false;
        }
    }

    /** Runs the main looper and what the app starts until nothing is left, waiting at least the given time. */
    public void settle(long minimumMillis) {
        long until = System.currentTimeMillis() + minimumMillis;
        int quiet = 0;
        // The loop ends only after three idle rounds in a row and once the minimum time has
        // passed. For example, settle(0) returns after about 30 ms of sleeps once nothing is
        // pending, while settle(1000) keeps looping for at least a second.
        while (quiet < 3 || System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            if (step()) {
                quiet = 0;
            } else {
                quiet++;
                // A real sleep between idle rounds gives other threads time to post work to the
                // main looper.
                sleep(10);
            }
        }
    }

    /**
     * Ends the app as the system would: destroys its activities and services, then clears the
     * process-wide state a new process would not have, since the test JVM keeps the classes.
     */
    public void shutdown() {
        // Going in reverse destroys the top activity first, as a task would unwind.
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (!controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // If pause or stop throws for an activity in an unexpected state, destroy
                    // alone still runs.
                    controller.destroy();
                }
            }
        }
        for (ServiceController<? extends Service> controller : services) {
            controller.destroy();
        }
        services.clear();
        if (addonCheck != null) {
            addonCheck.stop();
            addonCheck = null;
        }
        // This list is static on the shadow, so entries left by one test would otherwise reach the
        // next.
        TaskShadow.affinityFinished.clear();
        // Runs callbacks posted during teardown, such as the Runnable NativeService.onServiceStop
        // posts to clear its engine.
        shadowOf(Looper.getMainLooper()).idle();
        set(ClientNotifications.class, "connectionNotification", null);
        set(ClientNotifications.class, "chatNotification", null);
        ((Map<?, ?>) get(ChatContainer.class, "mChats")).clear();
        ((Map<?, ?>) get(ChatContainer.class, "mSessions")).clear();
        ((List<?>) get(Chat.class, "sGlobalChatListeners")).clear();
        ModeActivity.setEmbedded(false);
        LocationPermissionsActivity.setCallback(null);
        set(AddonUtils.class, "addonPackageId", null);
        set(AddonUtils.class, "appStore", true);
        set(AddonUtils.class, "appId", null);
        ((List<?>) get(AddonUtils.class, "callbacks")).clear();
        ((List<?>) get(AddonUtils.class, "rotationListeners")).clear();
        // FileProvider keeps each authority's roots, and so the old files folder, for the process.
        ((Map<?, ?>) get(FileProvider.class, "sCache")).clear();
    }

    /**
     * Reads a static field, private or not; a misspelled name fails at once with
     * IllegalStateException.
     */
    private static Object get(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes a static field the same way; the null receiver means only static fields work.
     */
    private static void set(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The topmost activity that is not finishing, or null. */
    public Activity current() {
        // The scan goes top down and skips finishing or destroyed activities, so a finished top
        // falls through to the one below.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T current(Class<T> type) {
        Activity activity = current();
        // Returns null when the top activity is of another type.
        return type.isInstance(activity) ? (T) activity : null;
    }

    /**
     * Returns true if it handled something, which tells settle to reset its idle count. The order
     * of the checks is fixed, so started services are handled before stops and activities.
     */
    private boolean step() {
        Intent service = system.getNextStartedService();
        if (service != null) {
            startService(service);
            return true;
        }
        // The next stop is taken from the shadow queue once per step, before the running services
        // are scanned.
        Intent stopped = system.getNextStoppedService();
        for (ServiceController<? extends Service> controller : new ArrayList<>(services)) {
            boolean byIntent = stopped != null && controller.get().getClass().getName().equals(stopped.getComponent().getClassName());
            // isStoppedBySelf catches stopSelf calls, such as CountDownMessageService's after its
            // last token.
            if (byIntent || shadowOf(controller.get()).isStoppedBySelf()) {
                services.remove(controller);
                controller.destroy();
                return true;
            }
        }
        Intent activity = system.getNextStartedActivity();
        if (activity != null) {
            // Only components in this app's package are opened; an implicit intent with no
            // component goes to outside.
            if (activity.getComponent() != null && activity.getComponent().getPackageName().equals(app.getPackageName())) {
                open(activity);
            } else {
                outside.add(activity);
            }
            return true;
        }
        // Finishes each earlier activity with the same affinity as the caller and stops at the
        // caller itself. For example, with A, B and C in one affinity and C calling
        // finishAffinity, A and B are finished, and later steps destroy them.
        if (!TaskShadow.affinityFinished.isEmpty()) {
            Activity top = TaskShadow.affinityFinished.remove(0);
            for (ActivityController<? extends Activity> controller : activities) {
                if (controller.get() == top) {
                    break;
                }
                if (Objects.equals(affinity(controller.get()), affinity(top))) {
                    controller.get().finish();
                }
            }
            return true;
        }
        // Destroys one finishing activity per step, so the next loop round can react to what its
        // destruction queued.
        for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                try {
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    controller.destroy();
                }
                return true;
            }
        }
        return false;
    }

    private String affinity(Activity activity) {
        try {
            String affinity = app.getPackageManager().getActivityInfo(activity.getComponentName(), 0).taskAffinity;
            // An activity with no taskAffinity in the manifest takes the package name, as Android
            // defaults it.
            return affinity == null ? app.getPackageName() : affinity;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Robolectric ends only the calling activity on finishAffinity, as on finish; this keeps the
     * call apart so the host also closes the activities below it in its task.
     */
    @Implements(Activity.class)
    public static class TaskShadow extends ShadowActivity {
        /**
         * This is static because each shadow instance belongs to one activity, while step drains
         * the list for all of them.
         */
        static final List<Activity> affinityFinished = new ArrayList<>();

        @Implementation
        protected void finishAffinity() {
            // super still finishes the calling activity; recording it lets step finish the others.
            super.finishAffinity();
            affinityFinished.add(realActivity);
        }
    }

    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        for (ServiceController<? extends Service> running : services) {
            if (running.get().getClass().getName().equals(name)) {
                // A running service gets another startCommand with the new intent, as the system
                // calls onStartCommand again instead of recreating it.
                running.withIntent(intent).startCommand(0, 1);
                return;
            }
        }
        // The service is built, created and started once, then tracked until it stops.
        ServiceController<? extends Service> controller = Robolectric.buildService(serviceClass(name), intent).create().startCommand(0, 1);
        services.add(controller);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        return (Class<? extends Activity>) load(intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Service> serviceClass(String name) {
        return (Class<? extends Service>) load(name);
    }

    /**
     * A class name that is not on the classpath fails with IllegalStateException instead of a
     * checked exception.
     */
    private static Class<?> load(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers further up can still see the interrupt.
            Thread.currentThread().interrupt();
        }
    }
}
