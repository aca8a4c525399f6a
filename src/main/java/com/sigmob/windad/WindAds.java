/*
 * Start-up of the windad layer: start initializes the Sigmob SDK and marks the layer as inited,
 * which WindSplashAD and WindRewardedVideoAd check before they load.
 */
package com.sigmob.windad;

import android.content.Context;

import com.sigmob.sdk.SigmobSdk;

public class WindAds {

    public static boolean isInited = false;

    public static boolean start(Context context, String appId) {
        isInited = SigmobSdk.init(appId, context) != null;
        return isInited;
    }
}
