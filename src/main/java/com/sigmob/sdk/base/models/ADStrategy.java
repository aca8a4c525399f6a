/*
 * Holds one ad strategy as an adapter class name, a strategy name and an options map, each set
 * once in the constructor. The map is kept by reference, so caller edits show through getOptions.
 */
package com.sigmob.sdk.base.models;

import java.util.Map;

public class ADStrategy {

    private final String adapterClass;
    private final String name;
    private final Map<String, Object> options;

    public ADStrategy(String adapterClass, String name, Map<String, Object> options) {
        this.adapterClass = adapterClass;
        this.name = name;
        this.options = options;
    }

    public String getAdapterClass() {
        return adapterClass;
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getOptions() {
        return options;
    }

}
