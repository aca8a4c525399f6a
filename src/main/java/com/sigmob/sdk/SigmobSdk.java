/*
 * Holds the single process-wide SDK object. init creates it once, stores the app id and the
 * application context, records an init tracking point and starts the bootstrap. getInstance throws
 * until an init call has succeeded. Pausing an activity flushes the tracker's pending points, and
 * the other activity callbacks do nothing. setLogEnabled maps a flag onto the logger level.
 */
package com.sigmob.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.sigmob.sdk.base.app.ContextHolder;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.Constants;
import com.sigmob.sdk.base.common.SdkBootstrap;
import com.sigmob.sdk.base.common.eventTrack.BuriedPointTracker;
import com.sigmob.sdk.base.common.eventTrack.TrackType;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.volley.VolleyLog;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class SigmobSdk {

    public static final String VERSION = "2.3.2";

    /**
     * Set only inside init, and stays null until an init call gets a non-null appId and context.
     */
    private static SigmobSdk instance = null;

    private final String appId;
    private boolean logEnabled;

    /**
     * init must come first. Before that, or when init rejected null arguments, this throws a plain
     * Exception instead of returning null.
     */
    @NonNull
    public static SigmobSdk getInstance() throws Exception {
        if (instance == null) {
            throw new Exception("Sigmob SDK must initialize");
        }
        return instance;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Only the application context is kept in ContextHolder, so the caller's activity is not held.
     * The init tracking point is added before SdkBootstrap.init runs.
     */
    private SigmobSdk(@NonNull String appId, @NonNull Context context) {
        this.appId = appId;
        VolleyLog.DEBUG = Constants.DEBUG;
        ContextHolder.setContext(context.getApplicationContext());
        Map<String, String> map = new HashMap<>();
        map.put("category", "init");
        BuriedPointTracker.getInstance().addPoint(null, TrackType.SIGMOB_INIT, map);
        SdkBootstrap.init();
        if (Constants.DEBUG) {
            SdkBootstrap.enableDebug();
        }
    }

    /**
     * Logs an error and returns null when appId or context is null. Otherwise the first successful
     * call wins: later calls get the existing instance, and their appId is ignored. The class lock
     * means concurrent first calls build only one object.
     */
    @NonNull
    public static SigmobSdk init(String appId, @NonNull Context context) {
        if (appId == null || context == null) {
            Logger.error("initialize: failed ", new IllegalArgumentException("appId or context is null"));
            return null;
        }
        if (instance == null) {
            synchronized (SigmobSdk.class) {
                if (instance == null) {
                    instance = new SigmobSdk(appId, context);
                }
            }
        }
        return instance;
    }

    @NonNull
    public ConfigManager getConfig() {
        return ConfigManager.getInstance();
    }

    public void onActivityCreated(Activity activity) {
    }

    public void onActivityStarted(Activity activity) {
    }

    /**
     * Each pause sends out the points BuriedPointTracker has collected so far.
     */
    public void onActivityPaused(Activity activity) {
        BuriedPointTracker.getInstance().flush();
    }

    /**
     * true maps to Level.INFO and false to Level.OFF. The flag itself is kept only so that
     * isLogEnabled can return it.
     */
    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        Logger.setLevel(logEnabled ? Level.INFO : Level.OFF);
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPostDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
    }
}
