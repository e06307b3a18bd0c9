package com.zalmetix.manager.client.util;

import android.content.Context;

import app.common.base.ui.helpers.NetworkInfo;

import com.zalmetix.manager.client.R;

public class NetworkStatusHelper
{
    public static int getNetworkIconRes(final Context context)
    {
        if (NetworkInfo.isMobileNetwork(context))
        {
            return R.drawable.ic_network_cellular;
        }
        else if (NetworkInfo.isWifiNetwork(context))
        {
            return R.drawable.ic_network_wifi;
        }

        return R.drawable.ic_report_problem;
    }

    public static String getNetworkLabel(final Context context)
    {
        if (NetworkInfo.isMobileNetwork(context))
        {
            return NetworkInfo.getCarrierName(context) + " " + NetworkInfo.getTransportLabel(true);
        }
        else if (NetworkInfo.isWifiNetwork(context))
        {
            return NetworkInfo.getWifiSsid(context) + " " + NetworkInfo.getTransportLabel(true);
        }

        return context.getString(R.string.disconnected);
    }
}
