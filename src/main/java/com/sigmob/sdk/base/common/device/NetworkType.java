/*
 * Kind of network connection: from a ConnectivityManager type, or the mobile generation.
 */
package com.sigmob.sdk.base.common.device;

import android.net.ConnectivityManager;

/**
 * fromType returns only UNKNOWN, ETHERNET, WIFI or MOBILE, never one of the MOBILE_2G to MOBILE_4G
 * constants.
 */
public enum NetworkType {
    UNKNOWN,
    ETHERNET,
    WIFI,
    MOBILE,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G;

    public static NetworkType fromType(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            // All five mobile types collapse to MOBILE, so the connection type alone never gives a
            // generation.
            case ConnectivityManager.TYPE_MOBILE:
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                return MOBILE;
            // Any other type, such as TYPE_BLUETOOTH, gives UNKNOWN.
            default:
                return UNKNOWN;
        }
    }
}
