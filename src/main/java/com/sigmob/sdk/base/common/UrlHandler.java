/*
 * The device UrlHandler under its common-package name, with openUrl for a landing page: browser,
 * deep link or ignored about: page, with no listener.
 */
package com.sigmob.sdk.base.common;

import android.content.Context;

import com.sigmob.sdk.base.common.device.UrlHandlingOption;
import com.sigmob.sdk.base.models.BaseAdUnit;

import java.util.EnumSet;

public class UrlHandler extends com.sigmob.sdk.base.common.device.UrlHandler {

    private UrlHandler() {
        super(EnumSet.of(UrlHandlingOption.IGNORE_ABOUT_SCHEME, UrlHandlingOption.OPEN_WITH_BROWSER,
                UrlHandlingOption.FOLLOW_DEEP_LINK), null);
    }

    public static void openUrl(Context context, String url, BaseAdUnit adUnit) {
        new UrlHandler().start(context, url);
    }
}
