/*
 * Handle of one ImageLoader load: its URL, the bitmap once there, and cancelling of its request.
 */
package com.sigmob.volley.toolbox;

import android.graphics.Bitmap;

import com.sigmob.volley.Request;

public class ImageContainer {
    Bitmap bitmap;
    private final String requestUrl;
    Request<?> request;

    ImageContainer(Bitmap bitmap, String requestUrl) {
        this.bitmap = bitmap;
        this.requestUrl = requestUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancel();
        }
    }
}
