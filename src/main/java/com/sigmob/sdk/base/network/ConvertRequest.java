/*
 * Sends a request to a click conversion URL and hands the reply, parsed as a JSON object, to the
 * ResponseListener.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.ParseError;
import com.sigmob.volley.Response;
import com.sigmob.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Uses one ResponseListener for both roles: it goes up as the volley error listener and is kept
 * here for successful replies, so each request ends in either onResponse or onErrorResponse.
 */
public class ConvertRequest extends ApiRequest<JSONObject> {

	private final ResponseListener listener;

	public ConvertRequest(String url, ResponseListener listener, int method) {
		super(url, method, listener);
		this.listener = listener;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse networkResponse) {
		try {
			// The body is decoded as UTF-8, and text that is not a JSON object, such as an array
			// or an empty body, throws and becomes a ParseError.
			JSONObject json = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
			return Response.success(json, HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (Throwable throwable) {
			return Response.error(new ParseError(throwable));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
