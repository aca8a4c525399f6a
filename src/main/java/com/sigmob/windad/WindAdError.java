/*
 * Errors the windad layer reports to its listeners, each with a numeric code and a message.
 */
package com.sigmob.windad;

/**
 * ERROR_SPLASH entries use codes from 3001, the rest use 2000 to 2010. The codes have gaps (no
 * 2008), so match on getErrorCode, not on ordinal.
 */
public enum WindAdError {
    ERROR_NOT_INIT(2000, "WindAds not initialized"),
    ERROR_LOADAD_FAIL(2001, "load ad failed"),
    ERROR_PLAY_FAIL(2002, "play ad failed"),
    ERROR_TIMEOUT(2003, "load ad timeout"),
    ERROR_NOT_READY(2004, "ad not ready"),
    ERROR_NO_ADAPTER(2005, "no adapter"),
    ERROR_NO_CHANNELS(2006, "no channels"),
    ERROR_STRATEGY_REQUEST(2007, "strategy request failed"),
    ERROR_NO_AD(2009, "no ad"),
    ERROR_NO_STRATEGY(2010, "no strategy"),
    ERROR_SPLASH_LOAD_AD(3001, "splash load ad failed"),
    ERROR_SPLASH_AD_REQUEST(3007, "splash strategy request failed"),
    ERROR_SPLASH_NOT_STRATEGY(3010, "splash no strategy"),
    ERROR_SPLASH_NO_ADAPTER(3012, "splash no adapter");

    private final int errorCode;
    private final String message;

    WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Returns the fixed English text given to the constant.
     */
    public String getMessage() {
        return message;
    }
}
