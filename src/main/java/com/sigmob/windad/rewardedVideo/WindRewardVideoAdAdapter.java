/*
 * Base type each rewarded-video adapter must extend directly: the host passes it a bridge, calls
 * setup, then loadAd, isReady and presentRewardVideoAd. It also hears the host's activity
 * lifecycle through WindAdLifecycleManager; the base ignores those calls.
 */
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.sigmob.windad.WindAdRequest;

public abstract class WindRewardVideoAdAdapter implements Application.ActivityLifecycleCallbacks {

    public abstract void initWithWADRewardVideoAdConnector(WindRewardVideoAdBridge connector);

    public abstract void setup();

    public abstract void loadAd(WindAdRequest request);

    public abstract boolean isReady(String placementId);

    public abstract void presentRewardVideoAd(Activity activity, WindAdRequest request);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
