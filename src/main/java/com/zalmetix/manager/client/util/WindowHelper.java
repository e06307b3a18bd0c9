package com.zalmetix.manager.client.util;

import android.app.Activity;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, int frameId)
    {
        FragmentTransaction t = fragmentManager.beginTransaction();
        t.replace(frameId, fragment);
        t.commit();
    }

    public static void replaceFragmentAnimated(FragmentManager fragmentManager, Fragment fragment, int frameId, int animInFront, int animInBehind)
    {
        FragmentTransaction t = fragmentManager.beginTransaction();
        t.setCustomAnimations(animInFront, animInBehind);
        t.replace(frameId, fragment);
        t.commit();
    }

}
