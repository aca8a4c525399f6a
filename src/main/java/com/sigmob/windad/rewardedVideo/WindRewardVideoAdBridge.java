/*
 * Connects one rewarded-video adapter to its host: the host sets the strategy, options and a
 * WindRewardVideoAdBridgeListener, then hands the bridge to the adapter. Each adapter callback
 * becomes the matching listener method tagged with the stored strategy.
 */
package com.sigmob.windad.rewardedVideo;

import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.windad.WindAdError;

import java.util.Map;

/**
 * Relays a rewarded-video adapter's events to one WindRewardVideoAdBridgeListener, adding the
 * ADStrategy the host stored. The host creates it with Bridge(), sets the strategy and listener,
 * and hands it to the adapter; only then may the adapter call the adapterDid methods, since each
 * one dereferences the listener. The adapter argument of every relay method is not passed on, so
 * the listener can tell which source reported only by the strategy it receives.
 */
public class WindRewardVideoAdBridge {

    /**
     * Attached to every relayed event and passed exactly as stored, so it is null if setStrategy
     * was never called.
     */
    private ADStrategy strategy;
    private Map<String, Object> options;
    private WindRewardVideoAdBridgeListener listener;

    /**
     * Plain factory with no setup of its own; all fields stay null until the setters run.
     */
    public static WindRewardVideoAdBridge Bridge() {
        return new WindRewardVideoAdBridge();
    }

    public void setStrategy(ADStrategy strategy) {
        this.strategy = strategy;
    }

    public void setOptions(Map<String, Object> options) {
        this.options = options;
    }

    /**
     * Must be set before any adapter callback, because the relay methods call the listener without
     * a null check and would throw NullPointerException.
     */
    public void setAdBridgeListener(WindRewardVideoAdBridgeListener listener) {
        this.listener = listener;
    }

    public void adapterDidSetUpRewardVideoAd(WindRewardVideoAdAdapter adapter) {
        listener.adapterDidSetUpRewardVideoAdWithStrategy(strategy);
    }

    public void adapterDidReceiveRewardVideoAd(WindRewardVideoAdAdapter adapter, String placementId) {
        listener.adapterDidReceiveRewardVideoAdWithStrategy(strategy, placementId);
    }

    /**
     * The adapter's error and placement id go to the listener unchanged.
     */
    public void adapterDidFailToLoadRewardVideoAd(WindRewardVideoAdAdapter adapter, WindAdError error, String placementId) {
        listener.adapterDidFailToLoadRewardVideoAdWithStrategy(strategy, error, placementId);
    }

    public void adapterDidStartPlayingRewardVideoAd(WindRewardVideoAdAdapter adapter, String placementId) {
        listener.adapterDidStartPlayingRewardVideoAdWithStrategy(strategy, placementId);
    }

    public void adapterDidFailToPlayingRewardVideoAd(WindRewardVideoAdAdapter adapter, WindAdError error, String placementId) {
        listener.adapterDidFailToPlayingRewardVideoAdWithStrategy(strategy, error, placementId);
    }

    public void adapterDidAdClick(WindRewardVideoAdAdapter adapter, String placementId) {
        listener.adapterDidAdClickWithStrategy(strategy, placementId);
    }

    /**
     * The reward info from the adapter is handed on as is, together with the placement id.
     */
    public void adapterDidCloseRewardVideoAd(WindRewardVideoAdAdapter adapter, WindRewardInfo info, String placementId) {
        listener.adapterDidCloseRewardVideoAdWithStrategy(strategy, info, placementId);
    }

    public interface WindRewardVideoAdBridgeListener {

        void adapterDidSetUpRewardVideoAdWithStrategy(ADStrategy strategy);

        void adapterDidFailToSetUpRewardVideoAdWithStrategy(ADStrategy strategy, WindAdError error, String placementId);

        void adapterDidReceiveRewardVideoAdWithStrategy(ADStrategy strategy, String placementId);

        void adapterDidFailToLoadRewardVideoAdWithStrategy(ADStrategy strategy, WindAdError error, String placementId);

        void adapterDidStartPlayingRewardVideoAdWithStrategy(ADStrategy strategy, String placementId);

        void adapterDidFailToPlayingRewardVideoAdWithStrategy(ADStrategy strategy, WindAdError error, String placementId);

        void adapterDidAdClickWithStrategy(ADStrategy strategy, String placementId);

        void adapterDidCloseRewardVideoAdWithStrategy(ADStrategy strategy, WindRewardInfo info, String placementId);
    }
}
