/*
 * Loads and shows one splash ad unit for a presenter. attach reports the unit as prepared, then
 * downloads the unit's splash image to a file and tells the presenter whether it is ready or
 * failed. show creates the close tracker and, when the presenter is a SplashAdCallback, registers
 * a broadcast receiver bound to it. release cancels the pending download and unregisters the
 * receiver, so one instance owns both the download handle and the receiver.
 */
package com.sigmob.sdk.splash;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.sigmob.sdk.base.common.AdController;
import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.common.AdUnitListener;
import com.sigmob.sdk.base.common.ImageLoaderProvider;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.models.sigdsp.pb.MaterialMeta;
import com.sigmob.volley.toolbox.DownloadInfo;
import com.sigmob.volley.toolbox.ImageContainer;
import com.sigmob.volley.toolbox.ImageListener;
import com.sigmob.volley.toolbox.ImageLoader;

import java.util.Map;

class SplashAdLoader extends AdController {

    /**
     * Set only by show, and only when the presenter is a SplashAdCallback; release unregisters it
     * and clears the field.
     */
    @Nullable
    private SplashAdBroadcastReceiver receiver;
    BaseAdUnit adUnit;
    /**
     * Created in show; the presenter reads it on cleanup to report the close, so it stays null if
     * show never ran.
     */
    SplashAdTracker helper;

    /**
     * Handle of the pending image download, kept so release can cancel it.
     */
    private ImageContainer imageRequest;

    protected SplashAdLoader(AdUnitListener presenter) {
        super(presenter);

    }

    @Override
    protected void setAdUnit(BaseAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    @Override
    protected void attach(AdUnitListener presenter) {
        this.presenter = presenter;
        if (this.presenter != null) {
            // Reported before the download starts, so the presenter hears prepared before ready or
            // failed.
            this.presenter.onAdPrepared(this.adUnit);
        }
        BaseAdUnit adUnit = this.adUnit;
        if (adUnit != null) {

            MaterialMeta materialMeta = adUnit.getMaterial();
            ImageLoader imageLoader = ImageLoaderProvider.getImageLoader();

            // download the splash image to its file; the presenter is told when it is ready or failed
            DownloadInfo di = new DownloadInfo();
            // The image at the material's image_src is written to the unit's splash file path;
            // success reports onAdReady, any error reports onLoadFailed with ERROR_NETWORK.
            di.filePath = adUnit.getSplashFilePath();
            di.url = materialMeta.image_src;

            imageRequest = imageLoader.get(di, new ImageListener() {
                @Override
                public void onResponse(DownloadInfo response) {
                    if (SplashAdLoader.this.presenter != null) {
                        SplashAdLoader.this.presenter.onAdReady(SplashAdLoader.this.adUnit);
                    }

                }

                @Override
                public void onErrorResponse(DownloadInfo response) {
                    if (SplashAdLoader.this.presenter != null) {
                        SplashAdLoader.this.presenter.onLoadFailed(SplashAdLoader.this.adUnit, AdError.ERROR_NETWORK);
                    }
                    Logger.d("onErrorResponse: ", response.error);
                }
            });


        }


    }

    @Override
    protected boolean isValidUnit(BaseAdUnit unit) {

        // A unit counts as valid only with a material, a non-empty creative id and a non-empty
        // image_src.
        if (unit.getMaterial() == null) return false;

        MaterialMeta materialMeta = unit.getMaterial();
        return !(TextUtils.isEmpty(unit.getCrid()) || TextUtils.isEmpty(materialMeta.image_src));
    }


    @Override
    public void show(Context context, BaseAdUnit adUnit) {
        if (adUnit == null) {
            // A null argument falls back to the unit set earlier by setAdUnit.
            adUnit = this.adUnit;
        }
        helper = SplashAdTracker.create(adUnit);
        super.show(context, adUnit);

        // The receiver is handed the presenter and the main handler, so its events reach the
        // presenter's callback methods.
        if (presenter instanceof SplashAdCallback) {
            receiver = new SplashAdBroadcastReceiver((SplashAdCallback) presenter, mainHandler);
            receiver.register(receiver, context);
        }

    }

    @Override
    public void showWithOptions(Context context, Map<String, Object> options, BaseAdUnit adUnit) {
        super.showWithOptions(context, options, adUnit);
    }

    @Override
    public void release() {
        super.release();
        // Both resources are nulled after release, so a second release skips them.
        if (imageRequest != null) {
            imageRequest.cancelRequest();
            imageRequest = null;
        }
        if (receiver != null) {
            receiver.unregister(receiver);
            receiver = null;
        }

    }
}
