/*
 * Told by EndCardAd whether an end-card click was carried out.
 */
package com.sigmob.sdk.videoAd;

public interface EndCardCallback {

    void onSuccess();

    void onFailure();
}
