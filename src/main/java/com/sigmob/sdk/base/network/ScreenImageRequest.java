/*
 * An ImageLoader whose plain get call caps image width at the screen's shorter side, which is
 * measured once in the constructor.
 */
package com.sigmob.sdk.base.network;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.toolbox.ImageContainer;
import com.sigmob.volley.toolbox.ImageListener;
import com.sigmob.volley.toolbox.ImageLoader;

class ScreenImageRequest extends ImageLoader {

	private final int screenSize;

	ScreenImageRequest(RequestQueue requestQueue, Context context, ImageCache imageCache) {
		super(requestQueue, imageCache);

		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Without a WindowManager, the cap falls back to 320 pixels.
		if (windowManager == null) {
			screenSize = 320;
			return;
		}

		Display display = windowManager.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// For example, a 1080x1920 display gives a cap of 1080 in either orientation.
		screenSize = Math.min(size.x, size.y);
	}

	// Limits the image width to the smaller screen dimension, with no height limit.
	@Override
	public ImageContainer get(String requestUrl, ImageListener listener) {
		return super.get(requestUrl, listener, screenSize, 0);
	}

}
