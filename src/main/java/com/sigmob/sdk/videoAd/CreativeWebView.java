/*
 * WebView that shows an end card and reports each press and release on it as one click to its
 * callback.
 */
package com.sigmob.sdk.videoAd;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CreativeWebView extends WebView {

    public interface ClickCallback {
        void onClick(MotionEvent down, MotionEvent up);
    }

    ClickCallback callback;

    public CreativeWebView(Context context) {
        super(context);
        setOnTouchListener(new CreativeWebViewTouchListener(this));
    }

    public void setCallback(ClickCallback callback) {
        this.callback = callback;
    }
}
