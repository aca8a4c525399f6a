/*
 * The network package's name for the tracking URL sender; the work is done by
 * base.tracking.TrackingSender.
 */
package com.sigmob.sdk.base.network;

public class TrackingSender extends com.sigmob.sdk.base.tracking.TrackingSender {
}
