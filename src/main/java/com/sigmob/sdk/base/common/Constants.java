/*
 * Keys of the SDK's tracking points and the debug switch.
 */
package com.sigmob.sdk.base.common;

public class Constants {
    public static final boolean DEBUG = DebugConfig.enabled;
    public static final String RENDER_TYPE = "render_type";
    public static final String KEY_SDK_TYPE = "sdk_type";
    public static final String KEY_IS_ENDCARD = "is_endcard";
}
