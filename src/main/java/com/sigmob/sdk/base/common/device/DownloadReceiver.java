/*
 * Receives DownloadManager's "download complete" broadcasts. A download whose id was handed to
 * watch (with its ad unit) goes on to DeviceInfo, which reports it and starts the install.
 */
package com.sigmob.sdk.base.common.device;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadReceiver extends BroadcastReceiver {

    private static final Map<Long, BaseAdUnit> downloads = new ConcurrentHashMap<>();

    private final DeviceInfo deviceInfo;

    public DownloadReceiver(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public static void watch(long downloadId, BaseAdUnit adUnit) {
        downloads.put(downloadId, adUnit);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        BaseAdUnit adUnit = downloads.remove(downloadId);
        if (adUnit != null) {
            deviceInfo.handleDownloadComplete(context, downloadId, adUnit);
        }
    }
}
