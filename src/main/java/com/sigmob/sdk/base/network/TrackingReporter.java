/*
 * Reports an ad's tracking URLs for one event through TrackingSender.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.tracking.TrackingSender;

import java.util.List;

public class TrackingReporter {

	public static void report(List<String> urls, BaseAdUnit adUnit, int progress, String event) {
		TrackingSender.send(urls, adUnit, progress, event);
	}
}
