package com.zalmetix.manager.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import common.core.app.util.service.AppStarter;

import com.zalmetix.manager.client.service.NativeService;
import com.zalmetix.manager.client.util.AppNavigator;

/**
 * Entry point for launcher shortcuts. It routes by intent action to a screen, starting the native
 * service first if needed, then closes.
 */
public class AppShortcutsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            final AppNavigator navigator = new AppNavigator();

            // Switching on a String throws NullPointerException if the intent has no action. An
            // unknown action only reaches finish().
            switch (action) {
                case "com.zalmetix.manager.client.action.FILES":
                    if (AppStarter.isServiceRunning()) {
                        navigator.openFiles(this);
                    } else {
                        // The navigation is deferred until the service reports it has started,
                        // because the target screens depend on it.
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onServiceStarted() {
                                // The outer activity is used as context even though finish() has
                                // already run by the time this fires.
                                navigator.openFiles(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startService(this, listener, NativeService.class);
                    }
                    break;
                case "com.zalmetix.manager.client.action.MESSAGES":
                    if (AppStarter.isServiceRunning()) {
                        navigator.openMessages(this);
                    } else {
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onServiceStarted() {
                                navigator.openMessages(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startService(this, listener, NativeService.class);
                    }
                    break;
                case "com.zalmetix.manager.client.action.CHAT":
                    if (AppStarter.isServiceRunning()) {
                        navigator.openChat(this);
                    } else {
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onServiceStarted() {
                                navigator.openChat(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startService(this, listener, NativeService.class);
                    }
                    break;
                case "com.zalmetix.manager.client.action.CONNECTIVITY":
                    if (AppStarter.isServiceRunning()) {
                        navigator.openConnectivity(this);
                    } else {
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onServiceStarted() {
                                navigator.openConnectivity(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startService(this, listener, NativeService.class);
                    }
                    break;
            }
        }


        // Runs on every path, including the deferred ones, so this activity never shows its own
        // UI.
        finish();
    }
}
