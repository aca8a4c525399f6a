/*
 * Fetches a drift ad's creative into the cache dir and hands the result to the DriftAd that owns
 * it. loadResource reports the load start and downloads the material's image_src; the listener
 * below keeps the file as <creative id>.gif or .jpg and reports the load end or error. show
 * reports the ad as shown and, later, the close of the page a click opened, and getCacheFile returns the file kept by the last download result.
 */
package com.sigmob.sdk.drift;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sigmob.sdk.base.common.AdActivity;
import com.sigmob.sdk.base.common.AdError;
import com.sigmob.sdk.base.common.BaseBroadcastReceiver;
import com.sigmob.sdk.base.common.AdStateListener;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.common.device.ApkUtils;
import com.sigmob.sdk.base.common.device.FileUtils;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.network.Networking;
import com.sigmob.volley.toolbox.DownloadInfo;
import com.sigmob.volley.toolbox.FileDownloadListener;
import com.sigmob.volley.toolbox.FileDownloadRequest;

import java.io.File;
import java.util.Map;

class DriftResourceLoader {

    final AdStateListener listener;
    BaseAdUnit adUnit;
    File cacheFile;
    long identifier;
    private BaseBroadcastReceiver closeReceiver;

    DriftResourceLoader(AdStateListener listener) {
        this.listener = listener;
    }

    /**
     * data carries the unit and its broadcast identifier, kept for show. The download
     * lands in a name of its own that keeps the URL's extension, so the listener can tell a gif
     * and move it to the cached name.
     */
    void loadResource(Context context, Map<String, Object> data, BaseAdUnit adUnit) {
        this.adUnit = adUnit;
        this.identifier = (Long) data.get("broadcastIdentifier");
        if (listener != null) {
            listener.onLoadStart(adUnit);
        }
        final String name = adUnit.getCrid();
        DownloadInfo info = new DownloadInfo();
        info.url = adUnit.getMaterial().image_src;
        info.filePath = ApkUtils.getCacheDir() + File.separator + name + "_download." + FileUtils.getExtension(info.url);
        // Handles a creative download result. On success it moves the new file into the cache dir
        // under fileName with a .gif or .jpg suffix, or reuses an existing cached copy. It then
        // stores that file in the loader's cacheFile and calls the listener's onLoadEnd. On failure
        // it calls onLoadError with ERROR_NETWORK.
        Networking.getRequestQueue().add(new FileDownloadRequest(info, new FileDownloadListener()
        {
            final String fileName = name;
            final DriftResourceLoader loader = DriftResourceLoader.this;

            // Download finished: move the file into the cache, or fall back to an already cached copy
            @Override
            public void onSuccess(DownloadInfo info)
            {
              File tempFile = new File(info.filePath);
              File cacheFile = null;
              // Only a gif extension keeps .gif; any other extension, such as png, is stored as .jpg. An
              // older cached file is deleted first so that renameTo has a free target.
              if (tempFile.exists()) {
                if (FileUtils.getExtension(info.filePath).equals("gif")) {
                  cacheFile = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".gif");
                } else {
                  cacheFile = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".jpg");
                }
                if (cacheFile.exists()) {
                  cacheFile.delete();
                }
                tempFile.renameTo(cacheFile);
              } else {
                // When there is no new file, a cached .gif copy wins over a .jpg one. If neither exists,
                // cacheFile stays null, but onLoadEnd is still called.
                File gif = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".gif");
                File jpg = new File(ApkUtils.getCacheDir() + File.separator + this.fileName + ".jpg");
                if (gif.exists()) {
                  cacheFile = gif;
                } else if (jpg.exists()) {
                  cacheFile = jpg;
                }
              }
              this.loader.cacheFile = cacheFile;
              if (this.loader.listener != null) {
                this.loader.listener.onLoadEnd(this.loader.adUnit);
              }
            }

            // Download failed
            @Override
            public void onError(DownloadInfo info)
            {
              if (this.loader.listener != null) {
                this.loader.listener.onLoadError(this.loader.adUnit, AdError.ERROR_NETWORK);
              }
              Logger.error("onErrorResponse: ", info.error);
            }
        }));
    }

    /**
     * Also listens, until the next show, for the close of the AdActivity that a click on this ad
     * opens, and reports it as the ad's close.
     */
    void show(Context context, BaseAdUnit adUnit) {
        if (listener != null) {
            listener.onAdShown();
        }
        if (closeReceiver != null) {
            closeReceiver.unregister(closeReceiver);
        }
        final long shownIdentifier = identifier;
        closeReceiver = new BaseBroadcastReceiver() {
            @Override
            public IntentFilter getIntentFilter() {
                return new IntentFilter(AdActivity.ACTION_CLOSE);
            }

            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getLongExtra("broadcastIdentifier", 0) == shownIdentifier && listener != null) {
                    listener.onAdClosed();
                }
            }
        };
        closeReceiver.register(closeReceiver, context.getApplicationContext());
    }

    File getCacheFile() {
        return cacheFile;
    }
}
