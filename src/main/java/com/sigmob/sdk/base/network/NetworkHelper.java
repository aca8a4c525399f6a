/*
 * Checks used before a request is queued.
 */
package com.sigmob.sdk.base.network;

import android.text.TextUtils;

public class NetworkHelper {

	// A host is usable when the endpoint URL names one.
	public static boolean isValidHost(String host) {
		return !TextUtils.isEmpty(host);
	}
}
