/*
 * Base activity that writes each lifecycle and navigation callback to the debug log under the
 * runtime class's simple name, only when Log.isLoggingEnabled. Every override calls super first
 * and logs afterwards. onCreate also registers a one-shot layout listener on the content frame
 * that calls the onLayoutFinished hook after the first layout pass.
 */
package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewTreeObserver;

import com.zalmetix.decatur.log.Log;

public class LoggingActivity extends FragmentActivity
    {
    
    /**
     * Null until onCreate sets it, so anything logged before then uses a null tag.
     */
    private String tag;
    
    /**
     * Hook called once after the first layout; overrides should call super to keep the log line.
     */
    protected void onLayoutFinished(Bundle savedInstanceState)
        {
        if (Log.isLoggingEnabled())
            {
            // Only whether state exists is logged, not its contents.
            String state = savedInstanceState == null ? "null" : "not null";
            Log.d(getTag(), "onLayoutFinished(" + state + ")");
            }
        }
    
    
    public String getTag()
        {
        return tag;
        }


    public void finish()
        {
        super.finish();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "finish()" );
            }
        }


    protected void onActivityResult( int requestCode, int resultCode, Intent data )
        {
        super.onActivityResult( requestCode, resultCode, data );

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onActivityResult(" + requestCode + ", " + resultCode + ", " + data + ")");
            }
        }


    public void onBackPressed()
        {
        super.onBackPressed();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onBackPressed()" );
            }
        }


    public void onConfigurationChanged( Configuration newConfig )
        {
        super.onConfigurationChanged( newConfig );

        if ( Log.isLoggingEnabled()) 
            {
            // Compares the orientation in the current resources with the new one; for example
            // portrait against landscape logs Orientation, while a change with equal orientations
            // logs Non-Orientation.
            boolean isOrientationChange = (getResources().getConfiguration().orientation != newConfig.orientation);
            String changeType = "Non-Orientation";
            if ( isOrientationChange )
                {
                changeType = "Orientation";
                }

            Log.d( getTag(), "onConfigurationChanged() " + changeType );
            }
        }
    
    
    /**
     * The listener closes over savedInstanceState, which is why the parameter is final.
     */
    protected void onCreate( final Bundle savedInstanceState )
        {
        super.onCreate(savedInstanceState);

        // use a layout listener to detect when the activities content view is layout out
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
            // Suppresses the deprecation warning for removeGlobalOnLayoutListener.
            @SuppressWarnings("deprecation")
            public void onGlobalLayout(  )
                {
                // Removed at once so later layout passes do not call onLayoutFinished again.
                findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                onLayoutFinished(savedInstanceState);
                }
            });
     
        // Uses the runtime class, so a DialogActivity instance logs under DialogActivity, not
        // LoggingActivity.
        tag = getClass().getSimpleName();
        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onCreate(" + savedInstanceState + ")" );
            }
        }


    protected void onDestroy()
        {
        super.onDestroy();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onDestroy()" );
            }
        }


    public void onLowMemory()
        {
        super.onLowMemory();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onLowMemory()" );
            }
        }


    protected void onNewIntent( Intent intent )
        {
        super.onNewIntent( intent );

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onNewIntent()" );
            }
        }


    protected void onPause()
        {
        super.onPause();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onPause()" );
            }
        }


    protected void onResume()
        {
        super.onResume();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onResume()" );
            }
        }



    protected void onSaveInstanceState( Bundle outState )
        {
        super.onSaveInstanceState( outState );

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onSaveInstanceState()" );
            }
        }



    protected void onStart()
        {
        super.onStart();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onStart()" );
            }
        }



    protected void onStop()
        {
        super.onStop();

        if ( Log.isLoggingEnabled()) 
            {
            Log.d( getTag(), "onStop()" );
            }
        }


    public void startActivity( Intent intent )
        {
        super.startActivity( intent );

        if ( Log.isLoggingEnabled()) 
            {
            // An explicit intent with no action logs as startActivity(null).
            Log.d( getTag(), "startActivity(" + intent.getAction() + ")" );
            }
        }
    }
