/*
 * Base of an ad unit's tracker: binding an ad unit clears the start and click URL lists, which the
 * subclass then fills from the unit's tracking entries and sends on its start and click events.
 */
package com.sigmob.sdk.base.common;

import android.content.Context;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdTracker {

    protected final List<String> startTrackingUrls = new ArrayList<String>();
    protected final List<String> clickTrackingUrls = new ArrayList<String>();

    public void bindAdUnit(BaseAdUnit adUnit) {
        startTrackingUrls.clear();
        clickTrackingUrls.clear();
    }

    protected void addStartTracking(List<String> urls) {
        startTrackingUrls.addAll(urls);
    }

    protected void addClickTracking(List<String> urls) {
        clickTrackingUrls.addAll(urls);
    }

    public abstract void trackStart(Context context, int reason, BaseAdUnit adUnit);

    public abstract void trackClick(Context context, int reason, BaseAdUnit adUnit);

    public abstract void trackClose(Context context, int reason, BaseAdUnit adUnit);
}
