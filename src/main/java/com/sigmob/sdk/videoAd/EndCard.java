/*
 * The page shown after the video. A click made on the page itself carries the page's own URL,
 * which wins over the ad's click URL. createAd builds the EndCardAd that handles this card.
 */
package com.sigmob.sdk.videoAd;

import java.io.Serializable;

public class EndCard implements Serializable {
    private static final long serialVersionUID = 0L;

    private final String url;

    public EndCard(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    String resolveUrl(String clickUrl, String endcardUrl) {
        return endcardUrl != null ? endcardUrl : clickUrl;
    }

    public EndCardAd createAd(int clickMode, String clickUrl, String deepLinkUrl) {
        return new EndCardAd(0, 0, clickMode, clickUrl, deepLinkUrl, null, null, this);
    }
}
