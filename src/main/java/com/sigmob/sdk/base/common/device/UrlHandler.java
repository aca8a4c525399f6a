/*
 * Opens a URL with the first supported option that matches it: an about: URL is ignored, any other
 * is opened with an ACTION_VIEW intent (the browser for http(s), the app for a deep link). The
 * listener hears which option handled it, or failed; NOOP when no option matched.
 */
package com.sigmob.sdk.base.common.device;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.exceptions.AdException;

import java.util.EnumSet;

public class UrlHandler {

    public static class Builder {
        private EnumSet<UrlHandlingOption> options = EnumSet.of(UrlHandlingOption.NOOP);
        private UrlHandlerListener listener;

        public Builder withSupportedUrlActions(UrlHandlingOption first, UrlHandlingOption... others) {
            options = EnumSet.of(first, others);
            return this;
        }

        public Builder withResultActions(UrlHandlerListener listener) {
            this.listener = listener;
            return this;
        }

        public UrlHandler build() {
            return new UrlHandler(options, listener);
        }
    }

    private final EnumSet<UrlHandlingOption> options;
    private final UrlHandlerListener listener;
    private boolean taken;

    protected UrlHandler(EnumSet<UrlHandlingOption> options, UrlHandlerListener listener) {
        this.options = options;
        this.listener = listener;
    }

    /* Makes the handler ready for one more start. */
    public UrlHandler prepare() {
        taken = false;
        return this;
    }

    /* Handles the URL once per prepare; a second start before prepare does nothing. */
    public void start(Context context, String url) {
        if (taken || TextUtils.isEmpty(url)) {
            return;
        }
        taken = true;
        Uri uri = Uri.parse(url);
        for (UrlHandlingOption option : options) {
            if (option.matches(uri)) {
                try {
                    if (option != UrlHandlingOption.IGNORE_ABOUT_SCHEME) {
                        IntentLauncher.launch(context, uri);
                    }
                    if (listener != null) {
                        listener.onUrlHandled(url, option);
                    }
                } catch (AdException e) {
                    Logger.warn("url handling failed: " + e.getMessage());
                    if (listener != null) {
                        listener.onUrlFailed(url, option);
                    }
                }
                return;
            }
        }
        if (listener != null) {
            listener.onUrlFailed(url, UrlHandlingOption.NOOP);
        }
    }
}
