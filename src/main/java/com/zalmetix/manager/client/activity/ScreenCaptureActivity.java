package com.zalmetix.manager.client.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;

import com.zalmetix.decatur.log.Log;
import com.zalmetix.decatur.object.ScreenCapture;
import com.zalmetix.manager.client.service.NativeService;

/**
 * Asks the user for media projection consent and passes the granted result to the native screen
 * capture. The activity always finishes after the consent result.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenCaptureActivity extends ConnectionListeningActivity
{
    private static final int PERMISSION_CODE = 100;

    private int resultCode;
    private Intent resultData;

    protected void startCapture(int resultCode, Intent resultData)
    {
        NativeService service = NativeService.getInstance();
        if (service != null)
        {
            ScreenCapture capture = service.getScreenCapture();
            if (capture != null)
            {
                capture.start(resultCode, resultData);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PERMISSION_CODE)
        {
            if (resultCode == RESULT_OK)
            {
                this.resultCode = resultCode;
                resultData = data;

                startCapture(resultCode, resultData);
            }
            else
            {
                Log.d("ScreenCaptureActivity", "User cancelled screen capture.");
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // After a recreate the saved result is restored, and consent is not requested a second
        // time.
        if (savedInstanceState != null)
        {
            resultCode = savedInstanceState.getInt("result_code");
            resultData = savedInstanceState.getParcelable("result_data");
        }
        else
        {
            MediaProjectionManager projectionManager = (MediaProjectionManager)getApplicationContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(projectionManager.createScreenCaptureIntent(), PERMISSION_CODE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // The result is saved only after consent was granted, so a cancelled request leaves
        // nothing to restore.
        if (resultData != null)
        {
            outState.putInt("result_code", resultCode);
            outState.putParcelable("result_data", resultData);
        }
    }
}
