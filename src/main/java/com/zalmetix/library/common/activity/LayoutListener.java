package com.zalmetix.library.common.activity;

import android.os.Bundle;
import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
    final ActionActivity activity;
    final Bundle savedInstanceState;

    LayoutListener( ActionActivity activity, Bundle savedInstanceState )
        {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
        }
    
    
    public void onGlobalLayout()
        {
        // Removed on the first call, so onLayoutReady is scheduled only once per onCreate.
        activity.findViewById(android.R.id.content).getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // Posting defers the callback until the current layout pass has finished.
        activity.runOnUiThread(new LayoutRunnable(this));
        }
    }
