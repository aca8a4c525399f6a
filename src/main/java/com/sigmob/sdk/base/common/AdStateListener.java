/*
 * The states of an ad whose creative a resource loader fetches and shows.
 */
package com.sigmob.sdk.base.common;

import com.sigmob.sdk.base.models.BaseAdUnit;

public interface AdStateListener {
    void onLoadStart(BaseAdUnit adUnit);

    void onLoadEnd(BaseAdUnit adUnit);

    void onLoadError(BaseAdUnit adUnit, AdError adError);

    void onAdShown();

    void onAdPlayComplete();

    void onAdClosed();
}
