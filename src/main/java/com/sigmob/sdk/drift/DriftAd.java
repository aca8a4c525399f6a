/*
 * Drives one drift ad placement from request to click. load sends an ad request, and onAdLoaded
 * keeps the returned unit and hands it to a DriftResourceLoader. When that loader calls onLoadEnd
 * or onLoadError, the listener is told the ad was received or failed. show records a click on the
 * tracker and lets the loader display the ad, while onAdShown and onAdClosed arrive through
 * AdStateListener. Every listener callback is posted to the main thread through one Handler. The
 * tracker exists only after onLoadEnd, so show and onAdShown depend on that order.
 */
package com.sigmob.sdk.drift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sigmob.sdk.base.network.AdLoadListener;
import com.sigmob.sdk.base.network.AdLoader;
import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.AdStateListener;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class DriftAd implements AdLoadListener, AdStateListener {

    private Context context;
    String placementId;
    DriftAdListener listener;

    private BaseAdUnit adUnit;

    private DriftResourceLoader resourceLoader;
    private DriftEventTracker tracker;
    private Handler handler;

    /**
     * With an empty placementId or a null context, the constructor reports ERROR_AD_REQUEST and
     * returns early, leaving every field null.
     */
    public DriftAd(@NonNull Context context, @NonNull String placementId, @NonNull DriftAdListener listener) {
        if (TextUtils.isEmpty(placementId)) {
            Logger.warn("placement is empty");
            if (listener != null)
                listener.onDriftAdError(AdError.ERROR_AD_REQUEST, placementId);

            return;
        }

        if (context == null) {
            Logger.warn("context is null");
            if (listener != null)
                listener.onDriftAdError(AdError.ERROR_AD_REQUEST, placementId);

            return;
        }

        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
        this.resourceLoader = new DriftResourceLoader(this);
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * This object passes itself to AdLoader, so results come back through its AdLoadListener
     * methods. The request carries the advertising id from DeviceInfo.
     */
    public void load() {
        trackEvent("init","request", null, placementId,null);
        LoadAdRequest request = new LoadAdRequest(DeviceInfo.peekInstance().getAdvertisingId(),placementId,null);
        AdLoader.loadAds(ConfigManager.getInstance().getRequestUrl(), AdInfo.DRIFT, null, request, this);
    }

    /**
     * Only the unit and tracker are cleared. The resource loader keeps its cache file, so
     * getCacheFile can still return the last file.
     */
    public void reset() {
        adUnit = null;
        tracker = null;
    }


    @Override
    public void onLoadStart(BaseAdUnit adUnit) {
        trackEvent(null, "loadstart", adUnit, adUnit.getAdslot_id(), null);
    }

    /**
     * The resource loader calls this once the creative file is handled. The tracker is built from
     * the unit stored in onAdLoaded, not from the argument. Building it hands the unit's start and
     * click URLs to the tracker.
     */
    @Override
    public void onLoadEnd(BaseAdUnit adUnit) {
        tracker = DriftEventTracker.create(this.adUnit);
        trackEvent("1", "loadend", adUnit, adUnit.getAdslot_id(), null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriftAdReceive(placementId);
                }
            }
        });
    }

    /**
     * The loader's AdError goes only into the tracking point. The listener always receives
     * ERROR_AD_DOWNLOAD.
     */
    @Override
    public void onLoadError(BaseAdUnit adUnit, AdError adError) {
        trackEvent("0", "loadend", adUnit, adUnit.getAdslot_id(), adError.toString());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriftAdError(AdError.ERROR_AD_DOWNLOAD, placementId);
                }
            }
        });
    }

    /**
     * The unit is stored before loadResource so that onLoadEnd can build the tracker from it. The
     * broadcast identifier is the request id's hashCode widened to long, so it can be negative;
     * for example, a hash of -5 becomes -5L.
     */
    @Override
    public void onAdLoaded(BaseAdUnit adUnit, String cacheFile) {
        trackEvent("1", "respond", adUnit, placementId,null);
        this.adUnit = adUnit;
        Map<String, Object> data = new HashMap<>();
        data.put("AD_UNIT_KEY", adUnit);
        data.put("broadcastIdentifier",(long)adUnit.getRequestId().hashCode());
        resourceLoader.loadResource(context, data, adUnit);
    }

    /**
     * A failed response never reaches the resource loader, and the listener gets the loader's own
     * AdError.
     */
    @Override
    public void onAdError(AdError error, String cacheFile) {
        trackEvent("0", "respond", null, placementId,null);
        notifyError(error, cacheFile);
    }

    @Override
    public void onAdShown() {
        // The start event is reported with progress 0.
        tracker.onStart(context, 0, adUnit);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriftAdPresent(placementId);
                }
            }
        });
    }

    @Override
    public void onAdPlayComplete() {
    }

    @Override
    public void onAdClosed() {
        trackEvent(null, "close", adUnit, adUnit.getAdslot_id(),null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriftAdClose(placementId);
                }
            }
        });

    }

    /**
     * Only records a close_drift point. Unlike onAdClosed, it does not notify the listener.
     */
    public void notifyClosed() {
        trackEvent(null, "close_drift", adUnit, placementId, null);
    }

    /**
     * Every point is tagged with sdk type 3 and platform sigmob and filed under AdInfo.SPLASH.
     * sub_category and error_message are added only when given: with a null subCategory and an
     * empty msg, neither key appears.
     */
    private void trackEvent(String subCategory, String category, BaseAdUnit adUnit, String placementId, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("category", category);
        if (subCategory != null)
            map.put("sub_category", subCategory);
        map.put(Constants.KEY_SDK_TYPE, "3");
        map.put("platform", "sigmob");
        if (!TextUtils.isEmpty(msg))
            map.put("error_message", msg);
        map.put("placement_id", placementId);
        BuriedPointTracker.getInstance().addPoint(adUnit, TrackType.SIGMOB_TRACKING, AdInfo.SPLASH, map);
    }


    private void notifyError(final AdError errorCode, final String placementId) {

        Logger.debug("onDriftError: " + errorCode + " :placementId: " + placementId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDriftAdError(errorCode, placementId);
                }
            }
        });
    }

    /**
     * The tracking point uses the field placementId, while the error callback uses the argument.
     * With a loaded unit, it opens AdActivity keyed by the request id's hashCode. Without a unit,
     * it reports ERROR_NOT_READY.
     */
    public void onClick(final Context context, final String placementId) {
        trackEvent(null, "click", adUnit, this.placementId,null);
        if (adUnit != null)
            AdActivity.launch(context, AdActivity.class, adUnit, adUnit.getRequestId().hashCode());
        else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onDriftAdError(AdError.ERROR_NOT_READY, placementId);
                    }
                }
            });
        }

    }

    /**
     * onLoadEnd must have run first, since the tracker this reports the click to is created there.
     */
    public void show() {
        tracker.onClick(context, 0, adUnit);
        resourceLoader.show(context, adUnit);
    }

    /**
     * Returns null only when the constructor returned early. Otherwise it asks the loader, whose
     * file stays null until a download result has set it.
     */
    public File getCacheFile() {
        if (resourceLoader != null)
            return resourceLoader.getCacheFile();
        else
            return null;
    }
}
