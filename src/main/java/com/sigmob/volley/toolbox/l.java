/*
 * A FileDownloadListener whose callbacks are a (success) and b (failure).
 */
package com.sigmob.volley.toolbox;

public abstract class l implements FileDownloadListener {
    public abstract void a(a info);

    public abstract void b(a info);

    @Override
    public void onSuccess(DownloadInfo info) {
        a(new a(info));
    }

    @Override
    public void onError(DownloadInfo info) {
        b(new a(info));
    }
}
