/*
 * Holds the SDK's volley request queues: one for ads, strategies, tracking and downloads, one for
 * the config request. Both are null until init has run. The image loader is made on first use
 * over the first queue.
 */
package com.sigmob.sdk.base.network;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.sigmob.sdk.base.app.ContextHolder;
import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.toolbox.HurlStack;
import com.sigmob.volley.toolbox.ImageLoader;

public class Networking {

	private static volatile RequestQueue requestQueue;
	private static volatile RequestQueue configRequestQueue;
	private static ImageLoader imageLoader;

	public static void init() {
		requestQueue = new RequestQueue(new HurlStack(new TemplateTagFilter()), 4);
		requestQueue.start();
		configRequestQueue = new RequestQueue(new HurlStack(new TemplateTagFilter()), 1);
		configRequestQueue.start();
	}

	public static RequestQueue getRequestQueue() {
		return requestQueue;
	}

	public static RequestQueue getConfigRequestQueue() {
		return configRequestQueue;
	}

	public static synchronized ImageLoader getImageLoader() {
		if (imageLoader == null && requestQueue != null) {
			final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(16);
			imageLoader = new ScreenImageRequest(requestQueue, ContextHolder.getContext(), new ImageLoader.ImageCache() {
				@Override
				public Bitmap getBitmap(String url) {
					return cache.get(url);
				}

				@Override
				public void putBitmap(String url, Bitmap bitmap) {
					cache.put(url, bitmap);
				}
			});
		}
		return imageLoader;
	}
}
