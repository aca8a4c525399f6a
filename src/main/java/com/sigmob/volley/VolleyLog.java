/*
 * Logging of the request machinery; debug lines only when DEBUG is set.
 */
package com.sigmob.volley;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {
    public static boolean DEBUG = false;
    private static final String TAG = "Volley";

    /**
     * When DEBUG is false the format work is skipped as well, not just the Log call.
     */
    public static void d(String format, Object... args) {
        if (DEBUG) {
            Log.d(TAG, message(format, args));
        }
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, message(format, args));
    }

    /**
     * With no arguments the format is returned as it is, so a plain message with a literal '%'
     * does not make String.format throw. Locale.US makes numbers format the same way on every
     * device.
     */
    private static String message(String format, Object... args) {
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
