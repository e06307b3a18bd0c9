package com.zalmetix.manager.client;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmetix.decatur.ControlDriver;
import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.manager.client.activity.NavigationActivity;
import com.zalmetix.manager.client.activity.SplashActivity;
import com.zalmetix.manager.client.service.NativeService;

import org.robolectric.RuntimeEnvironment;

/**
 * What the connection tests share: the app started to its main screen, the Control, and a finger
 * that finds a text on screen and taps it.
 */
final class Screens {
    private Screens() {
    }

    /** Launches the app past its first-run screens; location is granted, as a session asks for it. */
    static NavigationActivity openMainScreen(AppHost host) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity.setShowIntro(app, false);
        SplashActivity.setShowDownloadPrompt(app, false);
        host.launch();
        host.settle(1000);
        return host.current(NavigationActivity.class);
    }

    static ControlDriver control() throws CoreMissingException {
        return new ControlDriver(NativeService.getInstance().getCoreMod());
    }

    static View find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The shown TextView with exactly this text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Touches the view's clickable ancestor, so a disabled one takes the touch without a click. */
    static void tap(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
