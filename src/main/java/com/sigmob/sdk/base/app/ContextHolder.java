/*
 * Keeps the application context that SigmobSdk hands over at init, for code that has no context of its own.
 */
package com.sigmob.sdk.base.app;

import android.content.Context;

public class ContextHolder {

    private static volatile Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    public static Context getContext() {
        return context;
    }
}
