/*
 * Errors of the SDK's own ad loading and showing, each with a code and a message. Serializable so
 * that it travels in a broadcast's extras.
 */
package com.sigmob.sdk.base.common;

public enum AdError {
    ERROR_NETWORK(200001, "network error"),
    ERROR_AD_REQUEST(200002, "ad request failed"),
    ERROR_NO_AD(200003, "no ad"),
    ERROR_AD_INVALID(200004, "ad is invalid"),
    ERROR_AD_DOWNLOAD(200005, "ad download failed"),
    ERROR_NOT_READY(200006, "ad is not ready"),
    ERROR_INSTALL_FAIL(200007, "install failed"),
    ERROR_SPLASH_AD_REQUEST(300001, "splash ad request failed"),
    ERROR_SPLASH_NO_AD(300002, "no splash ad"),
    ERROR_SPLASH_TIMEOUT(300003, "splash ad timed out"),
    ERROR_SPLASH_NOT_SUPPORT_IMAGE(300004, "splash image type not supported");

    private final int code;
    private final String message;

    AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ":" + message;
    }
}
