/*
 * A ConfigRequest that also carries the caller's session in a "session" header.
 */
package com.sigmob.sdk.base.network;

import java.util.Map;

public class AppConfigRequest extends ConfigRequest {

	private final String session;

	public AppConfigRequest(String endpoint, String session, AppConfigListener listener) {
		super(endpoint, listener);
		this.session = session;
	}

	@Override
	public Map<String, String> getHeaders() {
		Map<String, String> headers = super.getHeaders();
		if (session != null) headers.put("session", session);
		return headers;
	}
}
