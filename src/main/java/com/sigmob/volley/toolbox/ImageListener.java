/*
 * Told of an image load (a container and whether it came at once, or an error) or of a file
 * fetched through ImageLoader.get(DownloadInfo, ...); a caller overrides the ones it needs.
 */
package com.sigmob.volley.toolbox;

import com.sigmob.volley.VolleyError;

public interface ImageListener {
    default void onResponse(ImageContainer response, boolean isImmediate) {
    }

    default void onErrorResponse(VolleyError error) {
    }

    default void onResponse(DownloadInfo response) {
    }

    default void onErrorResponse(DownloadInfo response) {
        onErrorResponse(response.error);
    }
}
