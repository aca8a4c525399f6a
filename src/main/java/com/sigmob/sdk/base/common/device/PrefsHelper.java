/*
 * The SDK's own SharedPreferences file.
 */
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    /**
     * DeviceCache keeps device_id in this file, so renaming it loses the stored id and a new UUID
     * is made.
     */
    private static final String PREFS_NAME = "sigmob_sdk";

    public static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
