// Small working replacement of blankj utilcode's NetworkUtils (not served here): network state from
// Android's ConnectivityManager and WifiManager, using the context given to Utils.init.
package com.blankj.utilcode.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) Utils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    /** Wi-Fi is switched on. */
    public static boolean isWifiAvailable() {
        WifiManager wm = (WifiManager) Utils.getContext().getSystemService(Context.WIFI_SERVICE);
        return wm != null && wm.isWifiEnabled();
    }

    /** The active network is Wi-Fi and connected. */
    public static boolean isWifiConnected() {
        NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
