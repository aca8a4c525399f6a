/*
 * Downloads of an ad's app package through the system DownloadManager: start (watched so that
 * DeviceInfo hears the completion), query, install, and the tracking point of a failed step.
 */
package com.sigmob.sdk.base.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.sigmob.sdk.base.common.device.DownloadReceiver;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    /**
     * Enqueues the download into the app's external Downloads folder and hands the returned id to
     * DownloadReceiver.watch, so only this download's completion broadcast is passed on with this
     * ad unit. Any Throwable is logged and reported as a "download_start" point instead of
     * reaching the caller.
     */
    public static void startDownload(Context context, String url, BaseAdUnit adUnit) {
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadReceiver.watch(manager.enqueue(request), adUnit);
        } catch (Throwable e) {
            Logger.error(e.getMessage());
            // When the exception has no message, reportEvent leaves out error_message.
            reportEvent(adUnit, "download_start", e.getMessage());
        }
    }

    /**
     * Each point carries the category and a sub_category that is always "0". The error message is
     * added only when it is not null, and the point is sent as SIGMOB_TRACKING.
     */
    public static void reportEvent(BaseAdUnit adUnit, String category, String errorMessage) {
        Map<String, String> point = new HashMap<>();
        point.put("category", category);
        point.put("sub_category", "0");
        if (errorMessage != null) {
            point.put("error_message", errorMessage);
        }
        BuriedPointTracker.getInstance().addPoint(adUnit, TrackType.SIGMOB_TRACKING, point);
    }

    /**
     * The download's local file name, its DownloadManager status and its content uri, or null
     * when the manager knows no such download.
     */
    public static Map<String, Object> queryDownload(DownloadManager manager, long downloadId) {
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return null;
        }
        try {
            // An id the manager no longer knows gives no row, hence null. The finally block closes
            // the cursor on every path once it has been obtained.
            if (!cursor.moveToFirst()) {
                return null;
            }
            Map<String, Object> info = new HashMap<>();
            String local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            info.put("fileName", local == null ? null : Uri.parse(local).getPath());
            info.put("status", cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)));
            // DownloadManager returns null here unless the download succeeded.
            info.put("uri", manager.getUriForDownloadedFile(downloadId));
            return info;
        } finally {
            cursor.close();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the installer, and
     * FLAG_GRANT_READ_URI_PERMISSION lets it read a content uri. The file argument only appears in
     * the debug log.
     */
    public static void installApk(BaseAdUnit adUnit, String file, Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Logger.debug("install " + file + " for " + adUnit.getCrid());
        context.startActivity(intent);
    }
}
