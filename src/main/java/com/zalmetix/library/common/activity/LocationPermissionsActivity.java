/*
 * Checks location permission on behalf of a caller and reports a grant through a static callback,
 * then closes. When the permission is already held, the callback is told at once; when
 * PermissionHelper says to ask, the request is made and onRequestPermissionsResult re-checks
 * before notifying. In every other case the activity finishes without notifying. The action extra
 * is kept across recreation through onSaveInstanceState.
 */
package com.zalmetix.library.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.ui.helpers.ActionExtras;
import app.ui.helpers.PermissionHelper;

public class LocationPermissionsActivity extends LoggingActivity
    {
    static public interface PermissionCallback
        {
        public void onPermissionGranted();
        }
    
    static private final int PERMISSION_REQUEST_CODE = 1345;
    /**
     * Static, so it must be set through setCallback before the activity starts; it is cleared
     * after a check, so one setting fires at most once.
     */
    static private PermissionCallback callback;
    
    private String action;
    
    static public Intent createIntent( Context context, String action )
        {
        Intent intent = new Intent();
        intent.putExtras(ActionExtras.createIntent(action));
        intent.setClass(context, LocationPermissionsActivity.class);
        // NEW_TASK lets a non-activity Context start this activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
        }
    
    static public void setCallback( PermissionCallback value )
        {
        callback = value;
        }
    
    /**
     * Re-reads the permission rather than grantResults, and clears the callback even when the
     * permission was denied.
     */
    private void notifyCallback()
        {
        if (PermissionHelper.hasLocationPermission(this))
            {
            if (callback != null)
                {
                callback.onPermissionGranted();
                }
            }
        callback = null;
        }
    
    
    @Override
    protected void onCreate( Bundle savedInstanceState )
        {
        super.onCreate(savedInstanceState);

        // Null only on first creation; on recreation, for example after rotation, no new request
        // is made and only the action is restored.
        if (savedInstanceState == null)
            {
            Bundle extras = getIntent().getExtras();
    
            if (extras != null)
                {
                action = ActionExtras.getAction(extras);
                }

            // Permission already held: notify at once and clear the callback, then fall through to
            // finish().
            if (PermissionHelper.hasLocationPermission(this))
                {
                if (callback != null)
                    {
                    callback.onPermissionGranted();
                    }
                callback = null;
                }
            else if (PermissionHelper.shouldRequestLocationPermission(this))
                {
                // Marked as requested before asking; the return keeps the activity open until the
                // result arrives.
                PermissionHelper.markLocationPermissionRequested(this);
                PermissionHelper.requestLocationPermission(this,
                        PERMISSION_REQUEST_CODE);
                return;
                }
            // Reached when the permission is held or no request is made; in the latter case the
            // callback is neither called nor cleared.
            finish();
            }
        else {
            action = savedInstanceState.getString("action");
            }
        }
    
    
    @Override
    public void onRequestPermissionsResult( final int requestCode, final String[] permissions, final int[] grantResults )
        {
        switch( requestCode )
            {
            case PERMISSION_REQUEST_CODE:
                notifyCallback();
                break;
            }

        // Other request codes skip notification but still close the activity.
        finish();
        }
    
    
    @Override
    public void onSaveInstanceState( final Bundle state )
        {
        super.onSaveInstanceState(state);
    
        state.putString("action", action);
        }
    }
