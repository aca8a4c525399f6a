/*
 * Base type each splash adapter must extend directly: the host passes it a bridge through the
 * connector method, then calls setup, then show.
 */
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.sigmob.sdk.base.models.LoadAdRequest;

public abstract class WindSplashAdAdapter {


    public abstract void initWithWADRewardVideoAdConnector(WindSplashAdBridge connector);

    /**
     * 初始化广告位
     */
    public abstract void setup();

    public abstract void show(@NonNull Activity activity, @NonNull ViewGroup container, @NonNull int fetchDelay, @NonNull LoadAdRequest request);


}
