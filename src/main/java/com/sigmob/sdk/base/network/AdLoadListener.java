/*
 * Receives the result of a bid request: a parsed ad unit or an ErrorCode, each with the placement
 * id.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.common.ErrorCode;
import com.sigmob.sdk.base.models.BaseAdUnit;

public interface AdLoadListener {
    void onAdLoaded(BaseAdUnit adResponse, String placementId);
    void onAdError(ErrorCode errorCode, String placementId);
}
