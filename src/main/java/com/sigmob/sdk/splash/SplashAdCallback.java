/*
 * What a splash presenter hears besides the load results of AdUnitListener: the ad events that
 * SplashAdBroadcastReceiver relays from the splash view's broadcasts.
 */
package com.sigmob.sdk.splash;

import com.sigmob.sdk.base.common.AdUnitListener;

interface SplashAdCallback extends AdUnitListener {
    void onPresent();

    void onClick();

    void onClose();

    void onFinished();

    void onDismiss();

    void onSkip();
}
