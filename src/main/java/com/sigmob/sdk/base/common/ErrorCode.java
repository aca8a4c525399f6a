/*
 * The bid and install code's name for AdError: the same constants.
 */
package com.sigmob.sdk.base.common;

/**
 * These are aliases, so == and switch match the AdError constants. Eight of the eleven are
 * aliased; ERROR_AD_DOWNLOAD, ERROR_NOT_READY and ERROR_SPLASH_TIMEOUT have none.
 */
public final class ErrorCode {
    public static final AdError ERROR_NETWORK = AdError.ERROR_NETWORK;
    public static final AdError ERROR_AD_REQUEST = AdError.ERROR_AD_REQUEST;
    public static final AdError ERROR_NO_AD = AdError.ERROR_NO_AD;
    public static final AdError ERROR_AD_INVALID = AdError.ERROR_AD_INVALID;
    public static final AdError ERROR_INSTALL_FAIL = AdError.ERROR_INSTALL_FAIL;
    public static final AdError ERROR_SPLASH_AD_REQUEST = AdError.ERROR_SPLASH_AD_REQUEST;
    public static final AdError ERROR_SPLASH_NO_AD = AdError.ERROR_SPLASH_NO_AD;
    public static final AdError ERROR_SPLASH_NOT_SUPPORT_IMAGE = AdError.ERROR_SPLASH_NOT_SUPPORT_IMAGE;

    /**
     * The class holds only constants and is never instantiated.
     */
    private ErrorCode() {
    }
}
