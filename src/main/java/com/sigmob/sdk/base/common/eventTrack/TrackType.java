/*
 * Lists the tracking event kinds, each with a fixed numeric string code returned by getCode; the
 * codes do not follow declaration order, so match on the code rather than the ordinal.
 */
package com.sigmob.sdk.base.common.eventTrack;

public enum TrackType {
    SIGMOB_INIT("1"),
    SIGMOB_TRACKING("5"),
    SIGMOB_ERROR("9"),
    SIGMOB_REPORT_TRACKING("13"),
    WIND_INIT("2"),
    WIND_TRACKING("6"),
    SIGMOB_APP("10"),
    DOWNLOAD_TRACKING("30"),
    WIND_ERROR("7");

    private final String code;
    TrackType(String s) {
        code=s;
    }
    public String getCode() {
        return code;
    }
}
