/*
 * Names of the HTTP headers the SDK's requests set.
 */
package com.sigmob.sdk.base.network;

public enum HttpHeader {
	ACCEPT_LANGUAGE("Accept-Language");

	private final String key;

	HttpHeader(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
