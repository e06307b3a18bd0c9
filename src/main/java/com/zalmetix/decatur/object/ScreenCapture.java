package com.zalmetix.decatur.object;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;

/**
 * Holds the media projection the user consented to for sharing the screen.
 */
public class ScreenCapture {
    private MediaProjectionManager mProjectionManager;
    private MediaProjection mProjection;

    public ScreenCapture(Context context) {
        mProjectionManager = (MediaProjectionManager) context.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
    }

    /**
     * resultCode and data are the consent result of createScreenCaptureIntent; a refused consent
     * gives no projection.
     */
    public void start(int resultCode, Intent data) {
        mProjection = mProjectionManager.getMediaProjection(resultCode, data);
    }

    /**
     * Stops and drops the projection, so a new consent is needed to start again.
     */
    public void pause() {
        if (mProjection != null) {
            mProjection.stop();
            mProjection = null;
        }
    }

    public boolean hasActiveProjection() {
        return mProjection != null;
    }
}
