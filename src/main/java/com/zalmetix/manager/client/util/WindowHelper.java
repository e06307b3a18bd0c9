package com.zalmetix.manager.client.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.g;
import android.support.v4.app.l;
import android.support.v4.app.r;
import android.view.WindowManager;

import app.ui.helpers.ActivityUtils;

import com.zalmetix.manager.client.R;

public class WindowHelper extends ActivityUtils
{
    public static void applyStatusBarColor(final Activity activity, final boolean connected)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            return;
        }

        if (activity == null)
        {
            return;
        }

        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (connected)
        {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.ConnectedGreenDark));
        }
        else
        {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.DarkAppColor));
        }
    }

    public static void replaceFragment(l fragmentManager, g fragment, int frameId)
    {
        r t = fragmentManager.a();
        t.a(frameId, fragment);
        t.a();
    }

    public static void replaceFragmentAnimated(l fragmentManager, g fragment, int frameId, int animInFront, int animInBehind)
    {
        r t = fragmentManager.a();
        t.a(animInFront, animInBehind);
        t.b(frameId, fragment);
        t.a();
    }

}
