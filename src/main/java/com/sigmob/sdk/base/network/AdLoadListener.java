/*
 * Receives the result of a bid request: a parsed ad unit or an AdError, each with the placement
 * id.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.models.BaseAdUnit;

public interface AdLoadListener {
    void onAdLoaded(BaseAdUnit adResponse, String placementId);
    void onAdError(AdError errorCode, String placementId);
}
