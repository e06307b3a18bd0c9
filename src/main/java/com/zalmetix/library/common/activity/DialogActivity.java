/*
 * Shows single-pane content in the dialog layout, where a tap on the surrounding parent view
 * closes the activity and a tap on the pane itself does nothing.
 */
package com.zalmetix.library.common.activity;

import android.os.Bundle;
import android.view.View;

import app.res.Layout;
import app.res.ViewIds;

public class DialogActivity extends SinglePaneActivity
    {
    /**
     * Subclasses can override this to act before or instead of closing.
     */
    protected void closeDialog()
        {
        finish();
        }


    @Override
    public void onCreate( final Bundle savedInstanceState )
        {
        // Must be set before super.onCreate, because SinglePaneActivity.onCreate calls
        // setContentView with this id.
        layoutId = Layout.container_dialog;
        super.onCreate(savedInstanceState);

        findViewById(ViewIds.singlePaneParent).setOnClickListener(new View.OnClickListener()
            {
            public void onClick( View v )
                {
                closeDialog();
                }
            });
        
        // consume clicks on the pane so they do not reach the parent and close the dialog
        findViewById(ViewIds.singlePane).setOnClickListener(new View.OnClickListener()
        {
        public void onClick( View v )
            {
            }
        });
        }
    }
