/*
 * Mutable record of one download: URL and path going in; length, status (1 success, 0 error) and
 * error set by FileDownloadRequest.
 */
package com.sigmob.volley.toolbox;

import com.sigmob.volley.VolleyError;

public class DownloadInfo {

    public long lastModified;
    public String eTag;
    public String url;
    public String filePath;
    public long totalLength;
    public String message;
    public int status;
    public DownloadHeaders headers;
    public VolleyError error;
}
