/*
 * What a download listener l is told: the file path (c) and the error (h) of a DownloadInfo.
 */
package com.sigmob.volley.toolbox;

import com.sigmob.volley.VolleyError;

public class a {
    public final String c;
    public final VolleyError h;

    a(DownloadInfo info) {
        this.c = info.filePath;
        this.h = info.error;
    }
}
