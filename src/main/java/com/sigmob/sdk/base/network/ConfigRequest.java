/*
 * Posts a protobuf SdkConfigRequest as an octet-stream body and decodes the reply into an
 * SdkConfigResponse for the SdkConfigListener. The request builder is created once in the
 * constructor, and getBody builds and encodes it on each call. parseNetworkResponse decodes the
 * raw bytes, and deliverResponse hands the result to the listener.
 */
package com.sigmob.sdk.base.network;

import android.support.annotation.NonNull;

import com.sigmob.sdk.base.common.device.DeviceInfo;
import com.sigmob.sdk.base.common.device.VersionHelper;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigRequest;
import com.sigmob.sdk.base.models.ssp.pb.SdkConfigResponse;
import com.sigmob.volley.DefaultRetryPolicy;
import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.ParseError;
import com.sigmob.volley.Response;
import com.sigmob.volley.toolbox.HttpHeaderParser;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class ConfigRequest extends ApiRequest<SdkConfigResponse> {

	@NonNull
	public SdkConfigListener getListener() {
		return listener;
	}

	@NonNull
	private final SdkConfigListener listener;

	private final SdkConfigRequest.Builder requestBuilder;

	public ConfigRequest(@NonNull final String endpoint, @NonNull final SdkConfigListener listener) {

		super(endpoint, 1, listener);
		VersionHelper.checkNotNull(listener);
		this.listener = listener;

		// Same retry policy as the bid request: 10,000 ms timeout, 3 retries, and no timeout
		// growth.
		setRetryPolicy(new DefaultRetryPolicy(1000 * 10, 3, 0f));
		setShouldRetryServerErrors(false);

		requestBuilder = com.sigmob.sdk.base.common.RequestBuilders.createSdkConfigRequestBuilder();

	}

	@Override
	public String getBodyContentType() {
		return "application/octet-stream";
	}

	@Override
	public byte[] getBody() {

		SdkConfigRequest configRequest;

		configRequest = requestBuilder.build();


		Logger.debug("send SdkConfig Request: " +configRequest.toString());


		return configRequest.encode();
	}

	@Override
	public Map<String, String> getHeaders() {

		TreeMap lagmap = new TreeMap<String, String>();

		// The language comes from DeviceInfo's locale when that locale is present and not blank,
		// otherwise from the JVM default; an empty result leaves the header out.
		String  language = Locale.getDefault().getLanguage();
		if (DeviceInfo.peekInstance() != null) {
			Locale local = DeviceInfo.peekInstance().getLocale();
			if (local != null && !local.getLanguage().trim().isEmpty())
				language = local.getLanguage().trim();
		}
		if (!language.isEmpty()) lagmap.put(HttpHeader.ACCEPT_LANGUAGE.getKey(), language);

		return lagmap;
	}

	@Override
	protected Response<SdkConfigResponse> parseNetworkResponse(NetworkResponse networkResponse) {

		SdkConfigResponse response = null;
		try {
			// Any decode failure becomes a ParseError; a decoded response is passed on without
			// further checks.
			response = SdkConfigResponse.ADAPTER.decode(networkResponse.data);
			return Response.success(response, HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			return Response.error(new ParseError(throwable));
		}
	}

	@Override
	protected void deliverResponse(SdkConfigResponse response) {
		listener.onResponse(response);
	}
}
