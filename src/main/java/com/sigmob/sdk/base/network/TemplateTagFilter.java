/*
 * A HurlStack URL rewriter that checks each outgoing URL for the two template tags below.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.volley.toolbox.HurlStack;

class TemplateTagFilter implements HurlStack.UrlRewriter {

    /**
     * Tags are matched with contains, so a match anywhere in the URL counts.
     */
    private static final String ADVERTISING_ID_TAG = "mp_tmpl_advertising_id";
    private static final String DO_NOT_TRACK_TAG = "mp_tmpl_do_not_track";

    // The advertising id comes from DeviceInfo; without one ("-1") do-not-track is "1".
    @Override
    public String rewriteUrl(final String source) {
        if (!source.contains(ADVERTISING_ID_TAG) && !source.contains(DO_NOT_TRACK_TAG)) {
            return source;
        }
        String processedString = source;
        DeviceInfo deviceInfo = DeviceInfo.peekInstance();
        String advertisingId = deviceInfo == null ? "-1" : deviceInfo.getAdvertisingId();
        processedString = processedString.replace(ADVERTISING_ID_TAG, advertisingId);
        processedString = processedString.replace(DO_NOT_TRACK_TAG, "-1".equals(advertisingId) ? "1" : "0");
        return processedString;
    }

}
