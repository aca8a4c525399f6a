/*
 * Base of the controllers that take an ad unit from a bid answer to the screen. showWithOptions
 * checks the unit, keeps it and attaches the presenter, which then hears prepared, ready or failed;
 * an invalid unit fails with ERROR_AD_INVALID. release detaches the presenter.
 */
package com.sigmob.sdk.base.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.Map;

public abstract class AdController {

    protected AdUnitListener presenter;
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected AdController(AdUnitListener presenter) {
        this.presenter = presenter;
    }

    protected abstract void setAdUnit(BaseAdUnit adUnit);

    protected abstract void attach(AdUnitListener presenter);

    protected abstract boolean isValidUnit(BaseAdUnit unit);

    public void show(Context context, BaseAdUnit adUnit) {
        Logger.debug("show ad " + (adUnit != null ? adUnit.getRequestId() : null));
    }

    public void showWithOptions(Context context, Map<String, Object> options, BaseAdUnit adUnit) {
        if (adUnit == null || !isValidUnit(adUnit)) {
            if (presenter != null) {
                presenter.onLoadFailed(adUnit, AdError.ERROR_AD_INVALID);
            }
            return;
        }
        setAdUnit(adUnit);
        attach(presenter);
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        presenter = null;
    }
}
