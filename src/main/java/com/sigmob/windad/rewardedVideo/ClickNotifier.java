/*
 * Main-thread runnable posted by WindRewardedVideoAd on an ad click; it passes the placement id to
 * the listener set at run time, if there is one.
 */
package com.sigmob.windad.rewardedVideo;

class ClickNotifier implements Runnable {

    final WindRewardedVideoAd outer;
    final String placementId;

    ClickNotifier(WindRewardedVideoAd outer, String placementId) {
        this.outer = outer;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onVideoAdClicked(placementId);
        }

    }
}
