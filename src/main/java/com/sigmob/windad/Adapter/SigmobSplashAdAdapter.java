/*
 * Splash adapter for the "sigmob" strategy: show runs a SplashAdPresenter for the request and
 * passes its events back through the bridge.
 */
package com.sigmob.windad.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.models.LoadAdRequest;
import com.sigmob.sdk.splash.SplashAdListener;
import com.sigmob.sdk.splash.SplashAdPresenter;
import com.sigmob.windad.Splash.WindSplashAdAdapter;
import com.sigmob.windad.Splash.WindSplashAdBridge;
import com.sigmob.windad.WindAdError;

/**
 * Passes the presenter's four events to the bridge and keeps no state of its own. The bridge must
 * be set through initWithWADRewardVideoAdConnector before setup or show.
 */
public class SigmobSplashAdAdapter extends WindSplashAdAdapter implements SplashAdListener {

    private WindSplashAdBridge bridge;

    public SigmobSplashAdAdapter() {
    }

    @Override
    public void initWithWADRewardVideoAdConnector(WindSplashAdBridge connector) {
        this.bridge = connector;
    }

    @Override
    public void setup() {
        bridge.adapterDidSetupSplashAd(this);
    }

    @Override
    public void show(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull int fetchDelay, @NonNull LoadAdRequest request) {
        // A new presenter is made for each show and kept by no field; it reports back through this
        // adapter's listener methods.
        new SplashAdPresenter(activity, container, request, fetchDelay, this);
    }

    @Override
    public void onSplashAdSuccessPresentScreen() {
        bridge.adapterDidSuccessPresentScreenSplashAd(this);
    }

    @Override
    public void onSplashAdFailToPresent(AdError code) {
        // The presenter's AdError is dropped, so the bridge always gets ERROR_SPLASH_LOAD_AD,
        // whatever the cause.
        bridge.adapterDidFailPresentScreenSplashAd(this, WindAdError.ERROR_SPLASH_LOAD_AD);
    }

    @Override
    public void onSplashAdClicked() {
        bridge.adapterDidAdClickSplashAd(this);
    }

    @Override
    public void onSplashClosed() {
        bridge.adapterDidCloseSplashAd(this);
    }
}
