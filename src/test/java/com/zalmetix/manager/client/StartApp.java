package com.zalmetix.manager.client;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmetix.manager.client.service.NativeService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its Robolectric host as the launcher does and prints the screen it reaches.
 * Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        // The add-on check goes to the check server's stand-in on this machine.
        host.checkAddonsHere();
        host.launch();
        host.settle(2000);
        System.out.println("Service running: " + NativeService.isRunning());
        Activity screen = host.current();
        System.out.println("Screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
        if (screen != null) {
            System.out.println("Title: " + screen.getTitle());
            print(screen.getWindow().getDecorView());
        }
        host.shutdown();
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
