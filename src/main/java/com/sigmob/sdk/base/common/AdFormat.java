/*
 * The windad layer's name for AdInfo; its constants are AdInfo's own instances.
 */
package com.sigmob.sdk.base.common;

public class AdFormat extends AdInfo {

    public static final AdFormat SPLASH = (AdFormat) AdInfo.SPLASH;

    AdFormat(int value) {
        super(value);
    }
}
