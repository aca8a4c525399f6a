/*
 * Listener of an AppConfigRequest; it gets the same answers as a ConfigRequest's listener.
 */
package com.sigmob.sdk.base.network;

public interface AppConfigListener extends SdkConfigListener {
}
