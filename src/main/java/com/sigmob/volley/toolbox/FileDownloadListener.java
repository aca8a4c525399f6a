/*
 * Told on the main thread when a FileDownloadRequest has landed its file or failed.
 */
package com.sigmob.volley.toolbox;

public interface FileDownloadListener {
    void onSuccess(DownloadInfo info);

    void onError(DownloadInfo info);
}
