package com.zalmetix.manager.client.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.zalmetix.decatur.object.ScreenCapture;
import com.zalmetix.manager.client.service.NativeService;

/**
 * Used from the intro flow. It reports RESULT_OK to its caller even when no capture could be
 * started.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureActivityForIntro extends ScreenCaptureActivity
{
    @Override
    protected void startCapture(int resultCode, Intent resultData)
    {
        NativeService service = NativeService.getInstance();
        if (service != null)
        {
            ScreenCapture capture = service.getScreenCapture();
            if (capture != null)
            {
                // Only restart the capture when no projection is active yet
                if (!capture.hasActiveProjection())
                {
                    // Capture is paused before it is started with the new consent result.
                    capture.pause();
                    capture.start(resultCode, resultData);
                }
            }
        }

        setResult(Activity.RESULT_OK);
    }
}
