/*
 * Argument checks: a null argument throws NullPointerException, with the given message if any.
 */
package com.sigmob.sdk.base.common.device;

public class VersionHelper {

    public static void checkNotNull(Object object) {
        checkNotNull(object, null);
    }

    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    public static void requireNonNull(Object object, String message) {
        checkNotNull(object, message);
    }
}
