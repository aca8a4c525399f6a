/*
 * Gives views the shared request queue and image loader of Networking (null before init).
 */
package com.sigmob.sdk.base.network;

import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.toolbox.ImageLoader;

public class BrowserUtils {

	public static RequestQueue getRequestQueue() {
		return Networking.getRequestQueue();
	}

	public static ImageLoader getImageLoader() {
		return Networking.getImageLoader();
	}
}
