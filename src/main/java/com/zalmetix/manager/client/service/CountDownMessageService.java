/*
 * Runs one-second countdowns for timed messages, keyed by message token. A start intent begins a
 * chain of delayed posts on the main Handler, and each post broadcasts the seconds left locally.
 * The service stops itself once no token is still counting, and a token already counting is
 * ignored.
 */
package com.zalmetix.manager.client.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts down a timed message: each second it broadcasts the seconds left on
 * "ELAPSED_TIME_FOR_MESSAGE_TOKEN_<token>", ending with 0. A repeat start for a token that is
 * already counting is ignored.
 */
public class CountDownMessageService extends Service
{
    private final Handler handler = new Handler();
    /**
     * This holds the tokens whose countdown is still running. Because add returns false for a
     * token already present, a repeat start is a no-op.
     */
    private final Set<Integer> counting = new HashSet<Integer>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        if (intent != null)
        {
            // A missing token becomes -1 and a missing duration becomes 0, which broadcasts 0 at
            // once and ends that token.
            int token = intent.getIntExtra("MESSAGE_TOKEN", -1);
            if (counting.add(token))
            {
                tick(token, intent.getIntExtra("DURATION", 0));
            }
        }
        // START_NOT_STICKY means the system does not recreate the service with a null intent after
        // killing it; the null check above still guards that case.
        return START_NOT_STICKY;
    }

    /**
     * Broadcasts seconds, then posts itself again one second later with seconds - 1. For example,
     * DURATION 3 gives broadcasts of 3, 2, 1 and 0 over about three seconds. A negative duration
     * is broadcast once and then ends.
     */
    private void tick(final int token, final int seconds)
    {
        Intent elapsed = new Intent("ELAPSED_TIME_FOR_MESSAGE_TOKEN_" + token);
        elapsed.putExtra("SECONDS_UNTIL_FINISHED", seconds);
        LocalBroadcastManager.getInstance(this).sendBroadcast(elapsed);
        if (seconds > 0)
        {
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    tick(token, seconds - 1);
                }
            }, 1000);
        }
        else
        {
            counting.remove(token);
            // Stopping happens only when this was the last running countdown, so other tokens keep
            // their ticks.
            if (counting.isEmpty())
            {
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy()
    {
        // Removes pending ticks so that no broadcast fires after the service is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }
}
