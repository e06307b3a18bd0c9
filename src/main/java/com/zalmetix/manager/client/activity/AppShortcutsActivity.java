package com.zalmetix.manager.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.services.AppStarter;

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
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            final AppNavigator navigator = new AppNavigator();

            // An intent without an action, or with an unknown one, only reaches finish().
            switch (action) {
                case "com.zalmetix.manager.client.action.FILES":
                    if (AppStarter.isRunning()) {
                        navigator.openFiles(this);
                    } else {
                        // The navigation is deferred until the service reports it has started,
                        // because the target screens depend on it.
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onStarted() {
                                // The outer activity is used as context even though finish() has
                                // already run by the time this fires.
                                navigator.openFiles(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startServiceSimple(this, listener, NativeService.class);
                    }
                    break;
                case "com.zalmetix.manager.client.action.MESSAGES":
                    if (AppStarter.isRunning()) {
                        navigator.openMessages(this);
                    } else {
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onStarted() {
                                navigator.openMessages(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startServiceSimple(this, listener, NativeService.class);
                    }
                    break;
                case "com.zalmetix.manager.client.action.CHAT":
                    if (AppStarter.isRunning()) {
                        navigator.openChat(this);
                    } else {
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onStarted() {
                                navigator.openChat(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startServiceSimple(this, listener, NativeService.class);
                    }
                    break;
                case "com.zalmetix.manager.client.action.CONNECTIVITY":
                    if (AppStarter.isRunning()) {
                        navigator.openConnectivity(this);
                    } else {
                        AppStarter.ServiceStartListener listener = new AppStarter.ServiceStartListener() {
                            @Override
                            public void onStarted() {
                                navigator.openConnectivity(AppShortcutsActivity.this);
                            }
                        };
                        AppStarter.startServiceSimple(this, listener, NativeService.class);
                    }
                    break;
            }
        }


        // Runs on every path, including the deferred ones, so this activity never shows its own
        // UI.
        finish();
    }
}
