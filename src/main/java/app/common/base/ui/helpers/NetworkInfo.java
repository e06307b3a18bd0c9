/*
 * Answers questions about the current connection by asking the system services on each call, with
 * nothing cached between calls. The two type checks share getActiveNetwork, so a network that is
 * active but not yet connected counts as neither mobile nor Wi-Fi.
 */
package app.common.base.ui.helpers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Reads the device's active network: its type, the mobile carrier and the Wi-Fi name.
 */
public class NetworkInfo
{
    private static android.net.NetworkInfo getActiveNetwork(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager.getActiveNetworkInfo();
        // Returns null both when there is no active network and when the active one is not
        // connected, so callers need only one null check.
        return (info != null && info.isConnected()) ? info : null;
    }

    public static boolean isMobileNetwork(Context context)
    {
        android.net.NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static boolean isWifiNetwork(Context context)
    {
        android.net.NetworkInfo info = getActiveNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static String getCarrierName(Context context)
    {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager.getNetworkOperatorName();
    }

    /**
     * The SSID without the quotes Android puts around it. Without location access Android reports
     * "&lt;unknown ssid&gt;".
     */
    public static String getWifiSsid(Context context)
    {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = manager.getConnectionInfo().getSSID();
        // The length check stops a lone quote from being cut: for "\"" both startsWith and
        // endsWith match the same character. "\"Office\"" becomes Office, and "\"\"" becomes the
        // empty string.
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\""))
        {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The word shown after the network's name.
     */
    public static String getTransportLabel(boolean connected)
    {
        return connected ? "(connected)" : "(disconnected)";
    }
}
