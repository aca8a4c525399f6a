/*
 * Life stage of an ad on its placement.
 */
package com.sigmob.sdk.base.models;

public enum AdStatus {
    AdStatusNone, AdStatusLoading, AdStatusReady, AdStatusPlaying, AdStatusClick, AdStatusClose
}
