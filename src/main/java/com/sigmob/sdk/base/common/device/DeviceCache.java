/*
 * Keeps the device id in the preferences. On first use a new random id is made, stored and
 * reported to the listener (the old id is then null).
 */
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceCache {

    private static final String KEY_DEVICE_ID = "device_id";

    private final DeviceId deviceId;

    public DeviceCache(Context context, IdChangeListener listener) {
        SharedPreferences sp = PrefsHelper.getPreferences(context);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
            deviceId = new DeviceId(id);
            listener.onIdChanged(null, deviceId);
        } else {
            deviceId = new DeviceId(id);
        }
    }

    public DeviceId getDeviceId() {
        return deviceId;
    }
}
