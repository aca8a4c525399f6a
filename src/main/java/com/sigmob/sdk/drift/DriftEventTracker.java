/*
 * Tracks one drift ad unit. create attaches the unit, which also hands each of its start and click
 * tracking URLs to the base tracker; other event types are skipped. onStart and onClick require a
 * non-null context, add a tracking point and report the event through TrackingReporter. onClose
 * only adds a point. Points carry the same platform and sdk type tags as DriftAd's, under the
 * SPLASH ad type.
 */
package com.sigmob.sdk.drift;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sigmob.sdk.base.network.TrackingReporter;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.BaseTracker;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.common.device.VersionHelper;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.Tracking;

import java.util.HashMap;
import java.util.Map;

public class DriftEventTracker
  extends BaseTracker
{
  public static DriftEventTracker create(BaseAdUnit adUnit)
  {
    DriftEventTracker tracker = new DriftEventTracker();
    tracker.attach(adUnit);
    return tracker;
  }
  
  @Override
  public void attach(BaseAdUnit adUnit)
  {
    super.attach(adUnit);
    
    trackUrls(adUnit, ConfigManager.getInstance());
  }
  
  /**
   * tracking_event_type is matched exactly, so a value such as "Start" falls to default and is
   * dropped. A null event type would throw in the string switch.
   */
  private void trackUrls(@NonNull BaseAdUnit order, ConfigManager config)
  {
    for (Tracking tracking : order.getAd_tracking())
    {
      switch (tracking.tracking_event_type)
      {
      case "start": 
        trackUrl(tracking.tracking_url);
        break;
      case "click": 
        trackClick(tracking.tracking_url);
        break;
      default: 
        break;
      }
    }
  }
  
  /**
   * progress is unused here, and context is only checked for null.
   */
  @Override
  public void onClose(@NonNull Context context, int progress, @NonNull BaseAdUnit adUnit)
  {
    VersionHelper.requireNonNull(context, "context cannot be null");
    trackEvent(null, "close", adUnit, adUnit.getAdslot_id(), null);
  }
  
  /**
   * The event is reported with the start tracking URLs. The passed context is only checked for null.
   */
  @Override
  public void onStart(@NonNull Context context, int progress, @NonNull BaseAdUnit adUnit)
  {
    VersionHelper.requireNonNull(context, "context cannot be null");
    trackEvent(null, "start", adUnit, adUnit.getAdslot_id(), null);
    TrackingReporter.report(this.startTrackingUrls, adUnit, progress, "start");
  }
  
  /**
   * Builds the event map: category, an optional sub_category, platform sigmob, sdk type 3 and
   * placement_id, filed under AdInfo.SPLASH.
   */
  private void trackEvent(String subCategory, String category, BaseAdUnit adUnit, String placementId, String msg)
  {
    Map<String, String> map = new HashMap<>();
    map.put("category", category);
    if (subCategory != null) {
      map.put("sub_category", subCategory);
    }
    map.put("platform", "sigmob");
    map.put(Constants.KEY_SDK_TYPE, "3");
    if (!TextUtils.isEmpty(msg)) {
      map.put("error_message", msg);
    }
    map.put("placement_id", placementId);
    BuriedPointTracker.getInstance().addPoint(adUnit, TrackType.SIGMOB_TRACKING, AdInfo.SPLASH, map);
  }
  
  /**
   * Unlike onStart, this reports through the click tracking URLs.
   */
  @Override
  public void onClick(@NonNull Context context, int progress, @NonNull BaseAdUnit adUnit)
  {
    VersionHelper.requireNonNull(context, "context cannot be null");
    trackEvent(null, "click", adUnit, adUnit.getAdslot_id(), null);
    TrackingReporter.report(this.clickTrackingUrls, adUnit, progress, "click");
  }
}
