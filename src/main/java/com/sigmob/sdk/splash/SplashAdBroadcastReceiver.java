/*
 * Relays the splash view's broadcasts to a SplashAdCallback on the given handler: show, click,
 * fail (with the AdError under "error"), skip and dismiss. The close of an AdActivity opened by a
 * click also counts as the splash's close.
 */
package com.sigmob.sdk.splash;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.common.BaseBroadcastReceiver;

/**
 * Each matching broadcast becomes at most one callback call, posted to the given handler so that
 * the callback runs on that handler's thread. The callback's onFinished and onDismiss are not
 * called from here.
 */
class SplashAdBroadcastReceiver extends BaseBroadcastReceiver {

    private final SplashAdCallback callback;
    private final Handler handler;

    SplashAdBroadcastReceiver(SplashAdCallback callback, Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    @Override
    public IntentFilter getIntentFilter() {
        // Show, click, fail and dismiss are matched under the interstitial action names, and only
        // skip uses a splash action.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sigmob.action.interstitial.show");
        filter.addAction("com.sigmob.action.interstitial.click");
        filter.addAction("com.sigmob.action.interstitial.fail");
        filter.addAction("com.sigmob.action.interstitial.dismiss");
        filter.addAction("com.sigmob.action.splash.skip");
        filter.addAction(AdActivity.ACTION_CLOSE);
        return filter;
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
        // The intent is read later, inside the posted runnable, which is why it is declared final.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Switching on a null string would throw, but the filter above only lets through
                // intents whose action matches one of its entries.
                switch (intent.getAction()) {
                    case "com.sigmob.action.interstitial.show":
                        callback.onPresent();
                        break;
                    case "com.sigmob.action.interstitial.click":
                        callback.onClick();
                        break;
                    case "com.sigmob.action.interstitial.fail":
                        // No ad unit is passed for a failure, and the error is whatever was
                        // serialized under "error", which may be null.
                        callback.onLoadFailed(null, (AdError) intent.getSerializableExtra("error"));
                        break;
                    case "com.sigmob.action.interstitial.dismiss":
                    case AdActivity.ACTION_CLOSE:
                        callback.onClose();
                        break;
                    case "com.sigmob.action.splash.skip":
                        callback.onSkip();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
