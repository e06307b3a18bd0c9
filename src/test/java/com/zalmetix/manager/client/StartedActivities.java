package com.zalmetix.manager.client;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the activities the app creates, and gives a finished one's result back to the activity
 * that started it for a result, as the system does (AppHost creates them but returns no results).
 */
final class StartedActivities implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> created = new ArrayList<>();

    StartedActivities() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
    }

    void close() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(this);
    }

    /** The last created activity of the type. */
    <T extends Activity> T get(Class<T> type) {
        for (int i = created.size() - 1; i >= 0; i--) {
            if (type.isInstance(created.get(i))) {
                return type.cast(created.get(i));
            }
        }
        return null;
    }

    int count(Class<? extends Activity> type) {
        int count = 0;
        for (Activity activity : created) {
            count += type.isInstance(activity) ? 1 : 0;
        }
        return count;
    }

    void returnResult(Activity caller, Activity finished) {
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        created.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
