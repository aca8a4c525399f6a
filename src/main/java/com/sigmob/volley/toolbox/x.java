/*
 * ImageListener under its short names: a(container, isImmediate) and a(error).
 */
package com.sigmob.volley.toolbox;

import com.sigmob.volley.VolleyError;
import com.sigmob.volley.ae;

public abstract class x implements ImageLoader.ImageListener {
    public abstract void a(w response, boolean isImmediate);

    public abstract void a(ae error);

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        a((w) response, isImmediate);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        a((ae) error);
    }
}
