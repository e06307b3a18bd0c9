package com.zalmetix.library.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import app.res.Layout;
import app.res.ViewIds;
import app.fragments.ContentFragment;
import app.ui.helpers.ActivityUtils;

public class SinglePaneActivity extends ActionActivity
    {
    protected int layoutId = Layout.container_singlepane;
    
    private String pendingAction = "";

    @Override
    protected void onLayoutFinished( Bundle savedInstanceState )
        {
        super.onLayoutFinished(savedInstanceState);
        
        // A second action from an "A|B" intent action is opened as a dialog once the first layout
        // is finished.
        if( pendingAction != null && pendingAction.equals( "" ) == false )
            {
            Intent intent = new Intent( this, DialogActivity.class );
            intent.setAction( pendingAction );
            // Copies the starting intent's extras, if it has any.
            intent.putExtras( getIntent() );
            startActivity( intent );
            }
        }

    
    public void startAction( String actionName, Bundle actionExtras )
        {
        // Every action opens a new SinglePaneActivity instance, whose intent action names the
        // fragment to create.
        Intent intent = new Intent(this, SinglePaneActivity.class);
        intent.setAction(actionName);
        
        if (actionExtras != null)
            {
            intent.putExtras(actionExtras);
            }
        startActivity(intent);
        }

    @Override
    public ContentFragment getContentFragment()
        {
        return (ContentFragment) getSupportFragmentManager().findFragmentById(ViewIds.singlePane);
        }

    @Override
    public void handleBackKey()
        {
        // The back action is started and cleared, and this activity closes without the fragment
        // seeing the key.
        if( backAction.equals( "" ) == false )
            {
            Intent intent = new Intent( backAction );
            // The current intent's extras, if any, are passed on to the back action.
            intent.putExtras( getIntent() );
            startActivity( intent );
            backAction = "";
            finish();
            return;
            }
        
        ContentFragment fragment = getContentFragment();

        // If the fragment can handle the back key, then allow it to do so, otherwise close the activity
        if( fragment != null && fragment.onBack())
            {
                return;
            }
        
        finish();
        }
    
    /**
     * Creates the fragment for the intent's action
     */
    protected void showInitialFragment()
        {
        String action = getIntent().getAction();
        // For "A|B" the fragment is created from A and B is left pending; anything after a second
        // "|" is ignored.
        if( action.contains( "|" ))
            {
            pendingAction = action.split("\\|")[1];
            action = action.split("\\|")[0];
            }
        
        Fragment fragment = ActivityUtils.newFragment(action);
        // The fragment receives the whole intent extras as its arguments.
        fragment.setArguments(getIntent().getExtras());
        
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(ViewIds.singlePane, fragment);
        transaction.commit();
        }
    
    protected void onCreate( Bundle savedInstanceState )
        {
        super.onCreate(savedInstanceState);
        
        setContentView(layoutId);
        
        // After a restore the fragment manager has already recreated the fragment, so adding it
        // again would duplicate it.
        if( savedInstanceState == null )
            {
            showInitialFragment();
            }
        }


    protected void onNewIntent( Intent intent )
        {
        super.onNewIntent( intent );
        
        // A new intent replaces the shown fragment, but only if ActionActivity.onNewIntent has
        // stored it with setIntent first.
        showInitialFragment();
        }
    }
