/*
 * ImageLoader under its short name: a(url, listener) loads an image.
 */
package com.sigmob.volley.toolbox;

public interface t {
    w a(String url, x listener);
}
