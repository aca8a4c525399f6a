/*
 * Makes the protobuf builders that the config and bid requests start from; the config request
 * carries the device's language and country.
 */
package com.sigmob.sdk.base.common;

import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.models.sigdsp.pb.AdSlot;
import com.sigmob.sdk.base.models.sigdsp.pb.App;
import com.sigmob.sdk.base.models.sigdsp.pb.BidRequest;
import com.sigmob.sdk.base.models.sigdsp.pb.Device;
import com.sigmob.sdk.base.models.sigdsp.pb.DeviceId;
import com.sigmob.sdk.base.models.sigdsp.pb.Network;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigRequest;

import java.util.Locale;

public class RequestBuilders {

    /**
     * Falls back to the JVM default locale when DeviceInfo gives no instance or no locale. A zh_CN
     * locale sends language "zh" and country "CN". The builder is returned unbuilt, so callers can
     * add fields before building.
     */
    public static SdkConfigRequest.Builder createSdkConfigRequestBuilder() {
        DeviceInfo deviceInfo = DeviceInfo.peekInstance();
        Locale locale = deviceInfo != null && deviceInfo.getLocale() != null ? deviceInfo.getLocale() : Locale.getDefault();
        return new SdkConfigRequest.Builder().language(locale.getLanguage()).country(locale.getCountry());
    }

    /**
     * Each factory returns a new empty builder, so no state is shared between requests and callers
     * must set every field they need.
     */
    public static App.Builder createAppBuilder() {
        return new App.Builder();
    }

    public static Device.Builder createDeviceBuilder() {
        return new Device.Builder();
    }

    public static DeviceId.Builder createDeviceIdBuilder() {
        return new DeviceId.Builder();
    }

    public static Network.Builder createNetworkBuilder() {
        return new Network.Builder();
    }

    public static AdSlot.Builder createAdSlotBuilder() {
        return new AdSlot.Builder();
    }

    public static BidRequest.Builder createBidRequestBuilder() {
        return new BidRequest.Builder();
    }
}
