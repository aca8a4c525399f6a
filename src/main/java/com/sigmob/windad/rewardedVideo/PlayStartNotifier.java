/*
 * Main-thread runnable posted when playback starts; it calls onVideoAdPlayStart for the placement
 * on the listener present at run time, and does nothing if none is set.
 */
package com.sigmob.windad.rewardedVideo;

class PlayStartNotifier implements  Runnable {

    final WindRewardedVideoAd outer;
    final String placementId;

    PlayStartNotifier(WindRewardedVideoAd outer, String placementId) {
        this.outer = outer;
        this.placementId = placementId;
    }

    @Override
    public void run() {

        if (this.outer.listener != null) {
            this.outer.listener.onVideoAdPlayStart(placementId);
        }
    }
}
