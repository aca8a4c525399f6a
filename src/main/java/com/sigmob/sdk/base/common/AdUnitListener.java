/*
 * What an AdController tells its presenter about one ad unit: prepared (attached), ready (its
 * creative is in place) or failed.
 */
package com.sigmob.sdk.base.common;

import com.sigmob.sdk.base.models.BaseAdUnit;

public interface AdUnitListener {
    void onAdPrepared(BaseAdUnit adUnit);

    void onAdReady(BaseAdUnit adUnit);

    void onLoadFailed(BaseAdUnit adUnit, AdError error);
}
