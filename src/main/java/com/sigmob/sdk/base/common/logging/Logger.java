/*
 * SDK log: writes to android.util.Log under one tag when the message's level passes the level that
 * SigmobSdk.setLogEnabled sets (INFO when logging is on, OFF when off; debug maps to FINE).
 */
package com.sigmob.sdk.base.common.logging;

import android.util.Log;

import java.util.logging.Level;

public class Logger {

    private static final String TAG = "SigmobSdk";

    private static volatile Level level = Level.OFF;

    public static void setLevel(Level newLevel) {
        level = newLevel;
    }

    private static boolean on(Level msgLevel) {
        return level != Level.OFF && msgLevel.intValue() >= level.intValue();
    }

    public static void debug(String msg) {
        debug(msg, null);
    }

    public static void debug(String msg, Throwable t) {
        if (on(Level.FINE)) Log.d(TAG, msg, t);
    }

    public static void d(String msg, Throwable t) {
        debug(msg, t);
    }

    public static void info(String msg) {
        if (on(Level.INFO)) Log.i(TAG, msg);
    }

    public static void warn(String msg) {
        warn(msg, null);
    }

    public static void warn(String msg, Throwable t) {
        if (on(Level.WARNING)) Log.w(TAG, msg, t);
    }

    public static void error(String msg) {
        error(msg, null);
    }

    public static void error(String msg, Throwable t) {
        if (on(Level.SEVERE)) Log.e(TAG, msg, t);
    }
}
