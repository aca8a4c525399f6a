/*
 * The ways a UrlHandler may treat a URL, each matching some URLs by scheme. NOOP matches none and
 * is reported when no supported option matched.
 */
package com.sigmob.sdk.base.common.device;

import android.net.Uri;

public enum UrlHandlingOption {
    NOOP,
    IGNORE_ABOUT_SCHEME,
    HANDLE_SIGMOBAD_SCHEME,
    OPEN_WITH_BROWSER,
    FOLLOW_DEEP_LINK;

    public boolean matches(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        switch (this) {
            case IGNORE_ABOUT_SCHEME:
                return "about".equalsIgnoreCase(scheme);
            case HANDLE_SIGMOBAD_SCHEME:
                return "sigmobad".equalsIgnoreCase(scheme);
            case OPEN_WITH_BROWSER:
                return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
            case FOLLOW_DEEP_LINK:
                return !"about".equalsIgnoreCase(scheme) && !"sigmobad".equalsIgnoreCase(scheme)
                        && !"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme);
            default:
                return false;
        }
    }
}
