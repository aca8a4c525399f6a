/*
 * Loads images through a RequestQueue, decoding them with BitmapFactory (scaled down to fit the
 * asked size) and keeping them in an ImageCache; also fetches a DownloadInfo's file to disk.
 */
package com.sigmob.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView.ScaleType;

import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.ParseError;
import com.sigmob.volley.Request;
import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.Response;
import com.sigmob.volley.VolleyError;

/**
 * A cache miss queues an ImageRequest, and its decoded bitmap is stored under the same key that
 * was looked up. Keys include size and scale type, so one URL asked for at two sizes keeps two
 * bitmaps.
 */
public class ImageLoader {

    /**
     * Supplied by the caller; a null from getBitmap is treated as a miss.
     */
    public interface ImageCache {
        Bitmap getBitmap(String url);

        void putBitmap(String url, Bitmap bitmap);
    }

    private final RequestQueue requestQueue;
    private final ImageCache cache;

    public ImageLoader(RequestQueue requestQueue, ImageCache cache) {
        this.requestQueue = requestQueue;
        this.cache = cache;
    }

    public ImageContainer get(String requestUrl, ImageListener listener) {
        // A limit of 0 means no limit on that side, so the image is decoded at full size.
        return get(requestUrl, listener, 0, 0);
    }

    public ImageContainer get(String requestUrl, ImageListener listener, int maxWidth, int maxHeight) {
        return get(requestUrl, listener, maxWidth, maxHeight, ScaleType.CENTER_INSIDE);
    }

    public ImageContainer get(String requestUrl, final ImageListener listener,
                              int maxWidth, int maxHeight, ScaleType scaleType) {
        // For example, a URL at 100x50 becomes "#W100#H50#S" plus the scale type's ordinal plus
        // the URL, so the keys for different sizes never collide.
        final String cacheKey = "#W" + maxWidth + "#H" + maxHeight + "#S" + scaleType.ordinal() + requestUrl;
        Bitmap cached = cache.getBitmap(cacheKey);
        final ImageContainer container = new ImageContainer(cached, requestUrl);
        // Called at once with isImmediate true even on a miss, when the container's bitmap is
        // null. The caller can show a placeholder then and wait for the second call.
        listener.onResponse(container, true);
        // On a hit no request is queued, and the listener hears nothing more.
        if (cached != null) {
            return container;
        }
        // The request is kept in the container so cancelRequest can stop it. On success the cache
        // is filled first, then the container, and then the listener is called with isImmediate
        // false.
        container.request = requestQueue.add(new ImageRequest(requestUrl, maxWidth, maxHeight, new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                cache.putBitmap(cacheKey, response);
                container.bitmap = response;
                listener.onResponse(container, false);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error neither the cache nor the container is touched, so the container's
                // bitmap stays null.
                listener.onErrorResponse(error);
            }
        }));
        return container;
    }

    /**
     * Skips the cache entirely. The container never gets a bitmap and serves only to cancel the
     * FileDownloadRequest; the outcome arrives through ImageListener's DownloadInfo callbacks.
     */
    public ImageContainer get(DownloadInfo info, final ImageListener listener) {
        ImageContainer container = new ImageContainer(null, info.url);
        container.request = requestQueue.add(new FileDownloadRequest(info, new FileDownloadListener() {
            @Override
            public void onSuccess(DownloadInfo info) {
                listener.onResponse(info);
            }

            @Override
            public void onError(DownloadInfo info) {
                listener.onErrorResponse(info);
            }
        }));
        return container;
    }

    private static class ImageRequest extends Request<Bitmap> {
        private final int maxWidth;
        private final int maxHeight;
        private final Response.Listener<Bitmap> listener;

        ImageRequest(String url, int maxWidth, int maxHeight, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
            // Method code 0, which HurlStack sends as GET.
            super(0, url, errorListener);
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
            this.listener = listener;
        }

        @Override
        protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only outWidth and outHeight and allocates no pixels, so the
            // sample size can be chosen before the real decode.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
            int sampleSize = 1;
            // Doubles while halving once more still leaves a limited side at or above its limit.
            // For 1000 wide and maxWidth 200: 500 ≥ 200 gives 2, 250 ≥ 200 gives 4, and 125 < 200
            // stops the loop. The decode is about 250 wide, never below the limit.
            while ((maxWidth > 0 && options.outWidth / (sampleSize * 2) >= maxWidth)
                    || (maxHeight > 0 && options.outHeight / (sampleSize * 2) >= maxHeight)) {
                sampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, options);
            // A failed decode becomes a ParseError, so the error listener is called instead of a
            // null bitmap reaching the cache.
            if (bitmap == null) {
                return Response.error(new ParseError(new IllegalArgumentException("Undecodable image")));
            }
            // The kept headers are the reply's own headers, unchanged.
            return Response.success(bitmap, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Bitmap response) {
            listener.onResponse(response);
        }
    }
}
