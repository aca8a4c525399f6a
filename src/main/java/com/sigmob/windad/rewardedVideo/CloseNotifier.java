/*
 * Main-thread runnable posted after a close has reset the placement; it passes the reward info and
 * the placement id to the listener present at run time, if any.
 */
package com.sigmob.windad.rewardedVideo;

class CloseNotifier implements Runnable {

    final WindRewardedVideoAd outer;
    final WindRewardInfo info;
    final String placementId;

    CloseNotifier(WindRewardedVideoAd outer, WindRewardInfo info, String placementId) {
        this.outer = outer;
        this.info = info;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        if (this.outer.listener != null) {
            this.outer.listener.onVideoAdClosed(info, placementId);
        }
    }
}
