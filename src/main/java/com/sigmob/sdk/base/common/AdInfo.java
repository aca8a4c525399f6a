/*
 * The kind of ad a request is for. Each kind is one shared instance, compared with ==; its value is
 * the ad type number sent to the server.
 */
package com.sigmob.sdk.base.common;

public class AdInfo {

    public static final AdFormat REWARDED_VIDEO = new AdFormat(1);
    public static final AdFormat SPLASH = new AdFormat(2);
    public static final AdFormat DRIFT = new AdFormat(3);

    private final int value;

    AdInfo(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
