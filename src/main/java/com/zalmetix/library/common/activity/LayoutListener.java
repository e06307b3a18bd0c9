/*
 * One-shot global-layout listener: on the first layout pass of the content view it unregisters
 * itself and has LayoutRunnable call the activity's onLayoutReady with the saved state bundle.
 */
package com.zalmetix.library.common.activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
    /**
     * Package-private so LayoutRunnable can read both fields.
     */
    final ActionActivity activity;
    final Bundle savedInstanceState;

    LayoutListener( ActionActivity activity, Bundle savedInstanceState )
        {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
        }
    
    
    public void onGlobalLayout()
        {
        // Removed first so that later layout passes do not call onLayoutReady again.
        activity.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // onGlobalLayout runs on the UI thread, so runOnUiThread calls the activity back at once.
        activity.runOnUiThread(new LayoutRunnable(this));
        }
    }
