/*
 * Main-thread runnable posted when an ad becomes ready or a load finds one already ready; it
 * reports load success for the placement to the current listener, if any.
 */
package com.sigmob.windad.rewardedVideo;

class LoadSuccessNotifier implements Runnable {

    final WindRewardedVideoAd outer;
    final String placementId;

    LoadSuccessNotifier(WindRewardedVideoAd outer, String placementId) {
        this.outer = outer;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onVideoAdLoadSuccess(placementId);
        }
    }
}
