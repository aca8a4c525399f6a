/*
 * Turns a press and release on a CreativeWebView into one click callback. A copy of the down
 * event is stored, and on the matching up it is passed together with the up event to the web
 * view's callback. Every path returns false, so the touch is not consumed and the view still
 * handles it.
 */
package com.sigmob.sdk.videoAd;

import android.view.MotionEvent;
import android.view.View;

/**
 * 触摸事件
 */
class CreativeWebViewTouchListener implements View.OnTouchListener {
    final CreativeWebView webView;
    MotionEvent downEvent;
    private boolean pressed;

    CreativeWebViewTouchListener(final CreativeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // The framework recycles the event after dispatch, so a copy is kept.
                downEvent = MotionEvent.obtain(event);
                break;
            case MotionEvent.ACTION_UP:
                // An up with no down since the last click is ignored, so one press yields at most
                // one click.
                if (!pressed) {
                    return false;
                }
                pressed = false;
                if (webView.callback != null) {
                    webView.callback.onClick(downEvent, event);

                }
                break;

            default: {
                return false;
            }
        }
        return false;
    }
}
