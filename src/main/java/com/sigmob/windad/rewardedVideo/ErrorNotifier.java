/*
 * Main-thread runnable that carries a WindAdError and a placement id, which is null for rejected
 * requests, to the listener's onVideoError; without a listener the error is dropped.
 */
package com.sigmob.windad.rewardedVideo;

import com.sigmob.windad.WindAdError;

class ErrorNotifier implements Runnable {

    final WindRewardedVideoAd outer;
    final WindAdError error;
    final String placementId;

    ErrorNotifier(WindRewardedVideoAd outer, WindAdError error, String placementId) {
        this.outer = outer;
        this.error = error;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onVideoError(error, placementId);
        }

    }
}
