/*
 * Collects a splash ad unit's tracking URLs and records its start, click and close events. create
 * binds the ad unit, and binding sorts the unit's tracking entries into start and click URL lists
 * held by the base class. trackStart records a start buried point and then sends the start URLs.
 * trackClick only sends the click URLs, and trackClose only records a close point.
 */
package com.sigmob.sdk.splash;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sigmob.sdk.base.tracking.TrackingSender;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.BaseAdTracker;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.common.device.VersionHelper;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashAdTracker extends BaseAdTracker {

    /**
     * Binding happens inside create, so the returned tracker already holds the unit's URLs.
     */
    public static SplashAdTracker create(BaseAdUnit adUnit) {
        SplashAdTracker splashAdTrackerInstance = new SplashAdTracker();
        splashAdTrackerInstance.bindAdUnit(adUnit);
        return splashAdTrackerInstance;
    }

    @Override
    public void bindAdUnit(BaseAdUnit adUnit) {

        // super.bindAdUnit runs first; the tracking entries are sorted into lists afterwards.
        super.bindAdUnit(adUnit);
        dispatchTrackingUrls(adUnit, ConfigManager.getInstance());
    }

    /**
     * Sorts entries by tracking_event_type: "start" and "click" URLs go to their lists, and any
     * other type is skipped. The loop needs getAd_tracking to return a non-null list; an empty
     * list adds nothing.
     */
    private void dispatchTrackingUrls(@NonNull BaseAdUnit adUnit , ConfigManager configManager) {

        List<Tracking> trackingList = adUnit.getAd_tracking();

        for (Tracking tracking : trackingList) {

            switch (tracking.tracking_event_type) {

                case "start":
                    addStartTracking(tracking.tracking_url);
                    break;
                case "click":
                    addClickTracking(tracking.tracking_url);
                    break;
                default:
                    break;

            }
        }

    }

    @Override
    public void trackClose(@NonNull Context context, int reason, @NonNull BaseAdUnit adUnit) {

        VersionHelper.checkNotNull(context, "context cannot be null");

        // Close records only a buried point; no tracking URLs are sent.
        this.trackEvent(null, "close", adUnit, adUnit.getAdslot_id(), null);
    }

    @Override
    public void trackStart(@NonNull Context context, int reason, @NonNull BaseAdUnit adUnit) {

        VersionHelper.checkNotNull(context, "context cannot be null");

        // The buried point is recorded before the start URLs go out; reason is passed to
        // TrackingSender together with the "start" label.
        this.trackEvent(null, "start", adUnit, adUnit.getAdslot_id(), null);

        TrackingSender.send(startTrackingUrls, adUnit, reason, "start");
    }

    /**
     * Same key layout as the view's tracking helper, without extra params, plus
     * Constants.RENDER_TYPE set to "2".
     */
    private void trackEvent(String sub_category, String category, BaseAdUnit adUnit, String placementId, String errorMessage) {

        BuriedPointTracker tracker = BuriedPointTracker.getInstance();
        Map<String, String> stats = new HashMap<String, String>();
        stats.put("category", category);
        if (sub_category != null) {
            stats.put("sub_category", sub_category);
        }

        stats.put("platform", "sigmob");
        stats.put(Constants.RENDER_TYPE, "2");
        if (!TextUtils.isEmpty(errorMessage)) {

            stats.put("error_message", errorMessage);
        }

        stats.put("placement_id", placementId);
        tracker.addPoint(adUnit, TrackType.SIGMOB_TRACKING, AdInfo.SPLASH, stats);
    }

    @Override
    public void trackClick(@NonNull Context context, int reason, @NonNull BaseAdUnit adUnit) {
        VersionHelper.checkNotNull(context, "context cannot be null");
        // Click only sends the click URLs; SplashAdView's handleClick records the click buried
        // point itself.
        TrackingSender.send(clickTrackingUrls, adUnit, reason, "click");
    }

}
