/*
 * Base of the SDK's own volley requests: the endpoint comes first, then the method (1 = POST,
 * otherwise GET) and the error listener.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.volley.Request;
import com.sigmob.volley.Response;

public abstract class ApiRequest<T> extends Request<T> {

	public ApiRequest(String url, int method, Response.ErrorListener listener) {
		super(method, url, listener);
	}

	/** Log prefix naming the request. */
	String logPrefix() {
		return "[" + getClass().getSimpleName() + "] ";
	}
}
