/*
 * Starts the SDK's services: the request queues at once, then, on the main thread once init has
 * returned, DeviceInfo with the app id and the config request whose answer fills ConfigManager.
 */
package com.sigmob.sdk.base.common;

import android.os.Handler;
import android.os.Looper;

import com.sigmob.sdk.SigmobSdk;
import com.sigmob.sdk.base.app.ContextHolder;
import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigResponse;
import com.sigmob.sdk.base.network.ConfigRequest;
import com.sigmob.sdk.base.network.Networking;
import com.sigmob.sdk.base.network.SdkConfigListener;
import com.sigmob.volley.VolleyError;
import com.sigmob.volley.VolleyLog;

import java.util.logging.Level;

public class SdkBootstrap {

    public static void init() {
        Networking.init();
        // SigmobSdk.init calls this from its constructor, so its instance (and app id) is ready
        // only after the current main-thread task.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceInfo.getInstance(ContextHolder.getContext(), SigmobSdk.getInstance().getAppId(),
                            ConfigManager.getInstance().getServerUrl());
                } catch (Exception e) {
                    Logger.error("device info: " + e.getMessage());
                }
                requestConfig();
            }
        });
    }

    private static void requestConfig() {
        Networking.getConfigRequestQueue().add(new ConfigRequest(ConfigManager.getInstance().getConfigUrl(), new SdkConfigListener() {
            @Override
            public void onResponse(SdkConfigResponse response) {
                ConfigManager.getInstance().setConfig(response.config);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("config request failed: " + error.getMessage());
            }
        }));
    }

    public static void enableDebug() {
        VolleyLog.DEBUG = true;
        Logger.setLevel(Level.ALL);
    }
}
