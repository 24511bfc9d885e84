/*
 * Static helpers that turn Wi-Fi on or off and test for a connected active network, both through
 * Android system services taken from the given context.
 */
package com.garlazo.mirror.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class InternetUtils {

    static void enableWiFi(Context mContext, boolean flag){
        WifiManager wifi = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(flag);
    }

    public static boolean isNetConnected(Context mContext) {
        ConnectivityManager conMgr =  (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check comes first, so the later calls are skipped when no network is active.
        return conMgr.getActiveNetworkInfo() != null
                && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected();
    }
}
