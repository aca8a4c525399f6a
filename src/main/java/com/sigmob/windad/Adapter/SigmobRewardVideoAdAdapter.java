/*
 * Rewarded-video adapter for the "sigmob" strategy. loadAd bids for the placement, downloads the
 * won ad's video to the unit's video path and reports the ad as received; presentRewardVideoAd
 * plays it in AdActivity and turns that activity's broadcasts (play, click, complete, close,
 * fail) into bridge callbacks.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.base.network.AdLoadListener;
import com.sigmob.sdk.base.network.AdLoader;
import com.sigmob.sdk.base.network.Networking;
import com.sigmob.volley.toolbox.DownloadInfo;
import com.sigmob.volley.toolbox.FileDownloadListener;
import com.sigmob.volley.toolbox.FileDownloadRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdRequest;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardVideoAdAdapter;
import com.sigmob.windad.rewardedVideo.WindRewardVideoAdBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * The adapter is its own AdLoadListener: loadAd bids, then onAdLoaded or onAdError answers. A won
 * unit becomes ready only after its video file has downloaded. Presenting consumes the unit and
 * follows the play through AdActivity's broadcasts.
 */
public class SigmobRewardVideoAdAdapter extends WindRewardVideoAdAdapter implements AdLoadListener {

    /**
     * Set by initWithWADRewardVideoAdConnector and used by every callback, so that call must come
     * before setup and loadAd.
     */
    private WindRewardVideoAdBridge bridge;
    /**
     * Units whose video has been downloaded, by placement id; show takes the unit out.
     */
    private final Map<String, BaseAdUnit> readyUnits = new HashMap<>();

    public SigmobRewardVideoAdAdapter() {
    }

    @Override
    public void initWithWADRewardVideoAdConnector(WindRewardVideoAdBridge connector) {
        this.bridge = connector;
    }

    @Override
    public void setup() {
        // Setup needs no work, so success is reported at once.
        bridge.adapterDidSetUpRewardVideoAd(this);
    }

    @Override
    public void loadAd(WindAdRequest request) {
        LoadAdRequest loadAdRequest = new LoadAdRequest(request.getUserId(), request.getPlacementId(), request.getOptions());
        // Only user id, placement id and options are passed on; the result returns later through
        // onAdLoaded or onAdError.
        AdLoader.loadAds(ConfigManager.getInstance().getRequestUrl(), AdInfo.REWARDED_VIDEO, null, loadAdRequest, this);
    }

    @Override
    public void onAdLoaded(final BaseAdUnit adUnit, final String placementId) {
        DownloadInfo info = new DownloadInfo();
        info.url = adUnit.getMaterial().video_url;
        // The file lands at the unit's own video path, and the unit is not marked ready until it
        // does.
        info.filePath = adUnit.getVideoPath();
        Networking.getRequestQueue().add(new FileDownloadRequest(info, new FileDownloadListener() {
            @Override
            public void onSuccess(DownloadInfo info) {
                // A second successful load for the same placement replaces the earlier unit, so
                // one ad per placement is held.
                readyUnits.put(placementId, adUnit);
                bridge.adapterDidReceiveRewardVideoAd(SigmobRewardVideoAdAdapter.this, placementId);
            }

            @Override
            public void onError(DownloadInfo info) {
                // A failed download is reported as ERROR_LOADAD_FAIL. A failed bid is reported
                // below as ERROR_NO_AD, and its AdError is not passed on.
                bridge.adapterDidFailToLoadRewardVideoAd(SigmobRewardVideoAdAdapter.this, WindAdError.ERROR_LOADAD_FAIL, placementId);
            }
        }));
    }

    @Override
    public void onAdError(AdError errorCode, String placementId) {
        bridge.adapterDidFailToLoadRewardVideoAd(this, WindAdError.ERROR_NO_AD, placementId);
    }

    @Override
    public boolean isReady(String placementId) {
        // True only between a finished download and the next present for that placement.
        return readyUnits.containsKey(placementId);
    }

    @Override
    public void presentRewardVideoAd(Activity activity, WindAdRequest request) {
        final String placementId = request.getPlacementId();
        // The unit is removed before playing, so each ready ad plays once. A second present fails
        // with ERROR_NOT_READY until another load succeeds.
        BaseAdUnit adUnit = readyUnits.remove(placementId);
        if (adUnit == null) {
            bridge.adapterDidFailToPlayingRewardVideoAd(this, WindAdError.ERROR_NOT_READY, placementId);
            return;
        }
        // Tags this show's broadcasts: it is passed to AdActivity.launch and compared with each
        // broadcast's "broadcastIdentifier" extra.
        final int identifier = adUnit.getRequestId().hashCode();
        // Registering on the application context lets the receiver outlive the showing activity,
        // which may be gone when close arrives.
        final Context appContext = activity.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(AdActivity.ACTION_PLAY);
        filter.addAction(AdActivity.ACTION_CLICK);
        filter.addAction(AdActivity.ACTION_COMPLETE);
        filter.addAction(AdActivity.ACTION_CLOSE);
        filter.addAction(AdActivity.ACTION_FAIL);
        // One receiver per show, not exported, so other apps' broadcasts never reach it. It
        // unregisters itself on fail or close, the two ends of a play.
        appContext.registerReceiver(new BroadcastReceiver() {
            // Set by the complete broadcast and read at close. A close with no earlier complete
            // gives WindRewardInfo(false).
            private boolean complete;

            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts from other shows are ignored; a broadcast without the extra reads as
                // 0.
                if (intent.getLongExtra("broadcastIdentifier", 0) != identifier) {
                    return;
                }
                switch (intent.getAction()) {
                    case AdActivity.ACTION_PLAY:
                        bridge.adapterDidStartPlayingRewardVideoAd(SigmobRewardVideoAdAdapter.this, placementId);
                        break;
                    case AdActivity.ACTION_CLICK:
                        bridge.adapterDidAdClick(SigmobRewardVideoAdAdapter.this, placementId);
                        break;
                    case AdActivity.ACTION_COMPLETE:
                        complete = true;
                        break;
                    case AdActivity.ACTION_FAIL:
                        // Unregistering first means a close after the failure is not heard, so the
                        // bridge gets a single ending for this show.
                        appContext.unregisterReceiver(this);
                        bridge.adapterDidFailToPlayingRewardVideoAd(SigmobRewardVideoAdAdapter.this, WindAdError.ERROR_PLAY_FAIL, placementId);
                        break;
                    case AdActivity.ACTION_CLOSE:
                        appContext.unregisterReceiver(this);
                        bridge.adapterDidCloseRewardVideoAd(SigmobRewardVideoAdAdapter.this, new WindRewardInfo(complete), placementId);
                        break;
                }
            }
        }, filter, Context.RECEIVER_NOT_EXPORTED);
        // Launched only after the receiver is registered, so the first play broadcast is not
        // missed.
        AdActivity.launch(activity, AdActivity.class, adUnit, identifier);
    }
}
