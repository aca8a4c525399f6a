/*
 * Gives views the shared request queue and image loader of Networking (null before init).
 */
package com.sigmob.sdk.base.network;

import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.toolbox.t;

public class BrowserUtils {

	public static RequestQueue getRequestQueue() {
		return Networking.getRequestQueue();
	}

	public static t getImageLoader() {
		return Networking.getImageLoader();
	}
}
