/*
 * Whether this is a debug build: turns on the HTTP layer's debug log and leak watching.
 */
package com.sigmob.sdk.base.common;

public class DebugConfig {
    public static final boolean enabled = false;
}
