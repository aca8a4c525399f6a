/*
 * Replaces the macros of an ad's URLs (such as _CLICKID_) with the values added for them.
 */
package com.sigmob.sdk.base.models;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RewardVideoMacroCommon implements Serializable {
    private static final long serialVersionUID = 1L;

    public enum RewardVideoMarco {
        _CLICKID_
    }

    private final Map<String, String> values = new HashMap<>();

    public void addMarcoKey(RewardVideoMarco key, String value) {
        values.put(key.name(), value);
    }

    public String macroProcess(String url) {
        if (url == null) return null;
        for (Map.Entry<String, String> e : values.entrySet()) {
            url = url.replace(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return url;
    }
}
