/*
 * Keys of the SDK's tracking points.
 */
package com.sigmob.sdk.base.common;

public class TrackingKeys {
    public static final String AD_TYPE = "ad_type";
}
