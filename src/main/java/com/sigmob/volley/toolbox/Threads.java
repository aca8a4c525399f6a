/*
 * Main-thread check.
 */
package com.sigmob.volley.toolbox;

import android.os.Looper;

class Threads {
    /**
     * Throws on any thread whose Looper is not the main one, including threads that have no
     * Looper.
     */
    static void throwIfNotOnMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread.");
        }
    }
}
