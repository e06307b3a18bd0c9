/*
 * Forwards the listener's saved bundle to the activity's onLayoutReady when run.
 */
package com.zalmetix.library.common.activity;

class LayoutRunnable implements Runnable
{
    final LayoutListener listener;
    
    LayoutRunnable( LayoutListener listener )
    {
        this.listener = listener;
    }
    
    public void run()
    {
        // call back into the activity
        listener.activity.onLayoutReady(listener.savedInstanceState);
    }
}
