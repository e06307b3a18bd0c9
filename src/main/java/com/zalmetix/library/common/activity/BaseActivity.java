/*
 * On creation, unless ModeActivity's static flag marks the app as embedded, asks the AppConfig
 * application whether it is enabled and, if so, calls AppStarter.restartApp; the pause and resume
 * overrides only delegate.
 */
package com.zalmetix.library.common.activity;

import android.os.Bundle;

import app.application.AppConfig;
import app.services.AppStarter;

public class BaseActivity extends LoggingActivity
    {
    protected void onCreate( Bundle savedInstanceState )
        {
        super.onCreate(savedInstanceState);

        // The flag is static and process-wide, so it must be set through ModeActivity.setEmbedded
        // before this runs.
        if (ModeActivity.embedded == false )
            {
            if (((AppConfig) getApplication()).isEnabled())
                {
                AppStarter.restartApp(this);
                }
            }
        }


    @Override
    protected void onPause()
        {
        super.onPause();
        }


    @Override
    protected void onResume()
        {
        super.onResume();
        }
    }
