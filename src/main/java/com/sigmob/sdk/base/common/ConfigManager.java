/*
 * Holds the SDK config from the server's SdkConfigResponse and answers the server URLs and the
 * timings taken from it. The base URL is the system property "sigmob.server"; until the config
 * names its endpoints, the URLs are that base plus /config, /ads and /log.
 */
package com.sigmob.sdk.base.common;

import android.text.TextUtils;

import com.sigmob.sdk.base.models.ssp.pb.SdkConfig;

public class ConfigManager {

    private static final ConfigManager instance = new ConfigManager();

    private volatile SdkConfig config;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void setConfig(SdkConfig config) {
        this.config = config;
    }

    public String getServerUrl() {
        return System.getProperty("sigmob.server");
    }

    private String endpoint(int which, String path) {
        SdkConfig current = config;
        if (current != null && current.endpoints != null) {
            String url = which == 0 ? current.endpoints.config : which == 1 ? current.endpoints.ads : current.endpoints.log;
            if (!TextUtils.isEmpty(url)) return url;
        }
        return getServerUrl() + path;
    }

    public String getConfigUrl() {
        return endpoint(0, "/config");
    }

    public String getRequestUrl() {
        return endpoint(1, "/ads");
    }

    public String getLogUrl() {
        return endpoint(2, "/log");
    }

    // Seconds; 5 until the config sets splash.showDuration.
    public int getSplashCountdown() {
        SdkConfig current = config;
        return current != null && current.splash != null && current.splash.showDuration != null ? current.splash.showDuration : 5;
    }

    // Milliseconds; 60 s until the config sets rv.loadTimeout.
    public long getLoadTimeout() {
        SdkConfig current = config;
        return current != null && current.rv != null && current.rv.loadTimeout != null ? current.rv.loadTimeout : 60000L;
    }

    // Milliseconds; 30 min until the config sets rv.readyDuration.
    public long getReadyDuration() {
        SdkConfig current = config;
        return current != null && current.rv != null && current.rv.readyDuration != null ? current.rv.readyDuration : 1800000L;
    }
}
