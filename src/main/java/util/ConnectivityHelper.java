/*
 * Classifies the device's active network into the codes listed below, reading ConnectivityManager
 * and, for mobile networks, the radio subtype. getInstance makes a new helper on each call, and
 * each getNetworkType call reads the current state afresh.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Reads the active network as 0 unknown, 1 offline, 2 wifi, 3 2G, 4 3G, 5 4G, 6 cellular of
 * unknown generation, 7 ethernet, 8 other or 9 5G.
 */
public final class ConnectivityHelper {
    private final Context context;

    private ConnectivityHelper(Context context) {
        this.context = context;
    }

    public static ConnectivityHelper getInstance(Context context) {
        return new ConnectivityHelper(context);
    }

    public int getNetworkType() {
        ConnectivityManager connectivityManager = context.getSystemService(ConnectivityManager.class);
        // Without the system service the type is unknown, 0.
        if (connectivityManager == null) {
            return 0;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as offline, 1.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 1;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            case ConnectivityManager.TYPE_MOBILE:
                // Mobile networks are split by subtype; any other connection type falls to 8.
                return getMobileNetworkType(networkInfo.getSubtype());
            default:
                return 8;
        }
    }

    private static int getMobileNetworkType(int subtype) {
        // Subtypes not listed here, unknown ones included, give 6; an LTE connection gives 5 and
        // an NR one gives 9.
        switch (subtype) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return 3;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return 4;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return 5;
            case TelephonyManager.NETWORK_TYPE_NR:
                return 9;
            default:
                return 6;
        }
    }
}
