/*
 * BaseAdTracker under the names the drift tracker uses: attach binds the unit, trackUrl and
 * trackClick add start and click URLs, and the start, click and close events arrive as onStart,
 * onClick and onClose.
 */
package com.sigmob.sdk.base.common;

import android.content.Context;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.List;

public abstract class BaseTracker extends BaseAdTracker {

    public void attach(BaseAdUnit adUnit) {
        bindAdUnit(adUnit);
    }

    protected void trackUrl(List<String> urls) {
        addStartTracking(urls);
    }

    protected void trackClick(List<String> urls) {
        addClickTracking(urls);
    }

    public abstract void onStart(Context context, int progress, BaseAdUnit adUnit);

    public abstract void onClick(Context context, int progress, BaseAdUnit adUnit);

    public abstract void onClose(Context context, int progress, BaseAdUnit adUnit);

    @Override
    public void trackStart(Context context, int reason, BaseAdUnit adUnit) {
        onStart(context, reason, adUnit);
    }

    @Override
    public void trackClick(Context context, int reason, BaseAdUnit adUnit) {
        onClick(context, reason, adUnit);
    }

    @Override
    public void trackClose(Context context, int reason, BaseAdUnit adUnit) {
        onClose(context, reason, adUnit);
    }
}
