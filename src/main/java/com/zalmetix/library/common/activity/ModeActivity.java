/*
 * Holds a process-wide static embedded flag that BaseActivity.onCreate reads to decide whether to
 * skip the restart check.
 */
package com.zalmetix.library.common.activity;

public abstract class ModeActivity extends LoggingActivity
    {
    protected static boolean embedded = false;
    
    public static void setEmbedded( boolean isEmbedded )
        {
        embedded = isEmbedded;
        }
    
    
    public static boolean isEmbedded()
        {
        return embedded;
        }
    }
