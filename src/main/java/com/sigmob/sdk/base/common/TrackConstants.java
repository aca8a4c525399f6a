/*
 * Keys of the windad layer's tracking points.
 */
package com.sigmob.sdk.base.common;

public class TrackConstants {
    public static final String FLAG_KEY = "flag";
}
