/*
 * The SDK's own id of this device (a random UUID kept in the preferences).
 */
package com.sigmob.sdk.base.common.device;

public class DeviceId {

    public final String id;

    public DeviceId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
