/*
 * Builds the list of tracking URLs to send from a tracking entry's URLs, leaving out empty ones.
 */
package com.sigmob.sdk.base.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TrackingUrlBuilder {

    public static List<String> build(List<String> trackingUrls) {
        List<String> urls = new ArrayList<String>();
        for (String url : trackingUrls) {
            if (!TextUtils.isEmpty(url)) urls.add(url);
        }
        return urls;
    }
}
