/*
 * Sends the URLs of an end card's Tracker list for one event through TrackingSender.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.tracking.TrackingSender;
import com.sigmob.sdk.videoAd.Tracker;

import java.util.ArrayList;
import java.util.List;

public class TrackerReporter {

	public static void reportTrackers(List<Tracker> trackers, BaseAdUnit adUnit, int progress, String event) {
		List<String> urls = new ArrayList<String>();
		for (Tracker tracker : trackers) {
			urls.add(tracker.getUrl());
		}
		TrackingSender.send(urls, adUnit, progress, event);
	}
}
