/*
 * ImageContainer under its short names: a() cancels, b() is the bitmap.
 */
package com.sigmob.volley.toolbox;

import android.graphics.Bitmap;

public class w extends ImageContainer {
    w(Bitmap bitmap, String requestUrl) {
        super(bitmap, requestUrl);
    }

    public void a() {
        cancelRequest();
    }

    public Bitmap b() {
        return getBitmap();
    }
}
