package com.zalmetix.manager.client.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;

import app.ui.helpers.ActivityUtils;

import app.services.AppStarter;

import com.zalmetix.decatur.exceptions.CoreMissingException;
import com.zalmetix.decatur.log.Log;
import com.zalmetix.library.common.activity.ModeActivity;
import com.zalmetix.manager.client.R;
import com.zalmetix.manager.client.dialog.DownloadDialog;
import com.zalmetix.manager.client.service.NativeService;

/**
 * Leaves the splash screen only when all four gates are true: the service is ready, 600 ms have
 * passed, the download prompt has been dismissed or skipped, and no download dialog is showing.
 */
public class SplashActivity extends ModeActivity implements DownloadDialog.DownloadDialogListener
{
    private Handler uiHandler;
    private boolean delayElapsed;
    private boolean servicesReady;
    private boolean dialogDismissed;

    public static void setShowDownloadPrompt(Context context, boolean shown)
    {
        context.getApplicationContext().getSharedPreferences("showDownloadDialog", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("showDownloadDialog", shown)
                .apply();
    }

    public static boolean shouldShowDownloadPrompt(Context context)
    {
        return context.getApplicationContext().getSharedPreferences("showDownloadDialog", Context.MODE_PRIVATE)
                .getBoolean("showDownloadDialog", true);
    }

    public static void showDownloadDialog(FragmentActivity activity, boolean cancellable)
    {
        // The prompt is marked as shown before it is displayed, so it appears only once even if
        // the app is closed mid-dialog.
        setShowDownloadPrompt(activity, false);

        // Check we are not already showing
        DownloadDialog existing = (DownloadDialog)activity.getSupportFragmentManager().findFragmentByTag("DownloadUtilitiesFragment");
        if (existing == null)
        {
            DownloadDialog dialog = new DownloadDialog();
            dialog.setCancelable(cancellable);
            dialog.show(activity.getSupportFragmentManager(), "DownloadUtilitiesFragment");
        }
    }

    /**
     * Called from the service callback, the delay thread and the UI thread, so the flags are read
     * under the same lock that sets them. Moving to the next screen is then posted to the UI
     * thread.
     */
    private void checkReadyToProceed()
    {
        synchronized (this)
        {
            boolean downloadDialogShowing = ActivityUtils.isDialogShowing(this, "DownloadUtilitiesFragment");
            if (servicesReady && delayElapsed && dialogDismissed && !downloadDialogShowing)
            {
                uiHandler.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        proceedToNextScreen();
                    }
                });
            }
        }
    }

    @Override
    public void onDismissed()
    {
        synchronized (this)
        {
            dialogDismissed = true;
            checkReadyToProceed();
        }
    }

    /**
     * Can run more than once because onResume also checks the gates; the isFinishing guard stops a
     * second launch.
     */
    private void proceedToNextScreen()
    {
        if (isFinishing())
        {
            return;
        }

        if (NativeService.getInstance() == null)
        {
            Log.e("SplashActivity", "No Service - finishing");
            finish();
            return;
        }

        try
        {
            final Intent startIntent;
            // An aborted transport at this point sends the user to the aborted screen instead of
            // the main UI.
            if (NativeService.getInstance().isTransportAborted())
            {
                Log.w("SplashActivity", "native service - transport aborted");
                startIntent = new Intent(this, TransportAbortedActivity.class);
                startActivity(startIntent);
            }
            else
            {
                if (shouldShowIntro(this))
                {
                    startIntroActivity(this);
                }
                else
                {
                    startIntent = new Intent(this, NavigationActivity.class);
                    startActivity(startIntent);
                }
            }

        }
        catch (CoreMissingException e)
        {
            Log.e(e);
        }
        // The splash screen finishes even when the core is missing.
        finish();
    }

    public static boolean shouldShowIntro(Context context)
    {
        return context.getApplicationContext().getSharedPreferences("showIntroScreen", Context.MODE_PRIVATE)
                .getBoolean("showIntroScreen", true);
    }

    public static void setShowIntro(Context context, boolean shown)
    {
        context.getApplicationContext().getSharedPreferences("showIntroScreen", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("showIntroScreen", shown)
                .apply();
    }

    public static void startIntroActivity(Context context)
    {
        context.startActivity(new Intent(context, IntroActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_splash);

        // Check if we've been relaunched and kill this instance
        if (!isTaskRoot() && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN))
        {
            finish();
            return;
        }

        embedded = true;
        uiHandler = new Handler();

        if (!AppStarter.isRunning())
        {
            AppStarter.startServiceSimple(getApplicationContext(), new AppStarter.ServiceStartListener()
            {
                @Override
                public void onStarted()
                {
                    synchronized (SplashActivity.this)
                    {
                        servicesReady = true;
                        checkReadyToProceed();
                    }
                }
            }, NativeService.class);
        }
        else
        {
            synchronized (this)
            {
                servicesReady = true;
                checkReadyToProceed();
            }
        }

        Thread delayThread = new Thread()
        {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(600);
                }
                catch (InterruptedException e)
                {
                    Log.e(e);
                }

                synchronized (SplashActivity.this)
                {
                    delayElapsed = true;
                    checkReadyToProceed();
                }
            }
        };
        delayThread.start();

        if (shouldShowDownloadPrompt(this))
        {
            showDownloadDialog(this, false);
        }
        else
        {
            synchronized (this)
            {
                dialogDismissed = true;
                checkReadyToProceed();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (isFinishing())
        {
            return;
        }
        checkReadyToProceed();
    }
}
