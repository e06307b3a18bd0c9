/*
 * Defers actions delivered by new intents and routes activity results and the back key.
 * onNewIntent copies the ACTION and BACK extras into fields, and the next onResume passes the
 * stored action to the subclass's startAction. Activity results go first to an optional listener
 * and, only if it does not consume them, to the content fragment. onCreate also registers a
 * one-shot LayoutListener that calls onLayoutReady after the first layout pass.
 */
package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import app.fragments.ContentFragment;

public abstract class ActionActivity extends BaseActivity
    {
    /**
     * Returning true consumes the result, so the content fragment never receives it.
     */
    public interface ActivityResultListener
        {
        public boolean handleActivityResult( int requestCode, int resultCode, Intent data );
        }
    
    public ActivityResultListener activityResultListener;
    
    /**
     * An empty string means no action is pending; onResume tests against it.
     */
    public String action = "";

    /**
     * Static, so one back action is shared by every instance of every subclass until something
     * clears it.
     */
    protected static String backAction = "";
    
    public Bundle actionExtras = null;

    public abstract void startAction( String actionName, Bundle extras );
    
    public abstract ContentFragment getContentFragment();
    
    public abstract void handleBackKey();

    protected void onLayoutReady( Bundle savedInstanceState )
        {
        }

    public void onActivityResult( int requestCode, int resultCode, Intent data )
        {
        super.onActivityResult(requestCode, resultCode, data);
        
        if (activityResultListener != null && activityResultListener.handleActivityResult(requestCode, resultCode, data)) 
            {
            return;
            }
        getContentFragment().onActivityResult(requestCode, resultCode, data);
        }
    
    protected void onNewIntent( Intent intent )
        {
        // Replacing the intent lets later getIntent calls see this delivery's action and extras.
        setIntent(intent);
        if( intent.getExtras() != null )
            {
            if( intent.getExtras().containsKey( "ACTION" ))
                {
                action = intent.getExtras().getString( "ACTION" );
                actionExtras = intent.getExtras();
                }
            if( intent.getExtras().containsKey( "BACK" ))
                {
                backAction = intent.getExtras().getString( "BACK" );
                }
            }
        }

    @Override
    protected void onResume()
        {
        super.onResume();

        if( !action.equals( "" )) 
            {
            startAction( action, actionExtras );
            // Both are cleared so that a later resume does not start the same action again.
            actionExtras = null;
            action = "";
            }
        }

    @Override
    protected void onCreate( final Bundle savedInstanceState )
        {
        super.onCreate(savedInstanceState);

        // use a layout listener to detect when the activities content view is layout out
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this, savedInstanceState));
        }


    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event  )
        {
        // Returning true stops the default back handling, so the subclass's handleBackKey alone
        // decides what happens.
        if  ( keyCode == KeyEvent.KEYCODE_BACK )
            {
            handleBackKey();
            return true;
            }
        return super.onKeyDown( keyCode, event );
        }
    }
