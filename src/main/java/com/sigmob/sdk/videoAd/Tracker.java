/*
 * One tracking URL of an end card, fired by TrackerReporter on show or click.
 */
package com.sigmob.sdk.videoAd;

import java.io.Serializable;

public class Tracker implements Serializable {
    private static final long serialVersionUID = 0L;

    private final String url;

    public Tracker(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
