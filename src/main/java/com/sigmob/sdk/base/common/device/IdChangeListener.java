/*
 * Told when the stored device id is replaced by a new one.
 */
package com.sigmob.sdk.base.common.device;

public interface IdChangeListener {

    void onIdChanged(DeviceId oldDeviceId, DeviceId newDeviceId);
}
