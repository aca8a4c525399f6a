/*
 * Asks the config URL which ad sources serve a placement and hands the parsed ADStrategy list to
 * the StrategyCallback with the caller's key. A failed or unreadable reply is Error("2007"), an
 * empty list Error("2010").
 */
package com.sigmob.sdk.base.network;

import android.net.Uri;

import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.models.ADStrategy;
import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.ParseError;
import com.sigmob.volley.Response;
import com.sigmob.volley.VolleyError;
import com.sigmob.volley.toolbox.HttpHeaderParser;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Builds a GET URL from the endpoint plus ad_type, key and placement_id, parses the reply into
 * ADStrategy objects on a worker thread, and reports the result to the StrategyCallback on the
 * main thread together with the key. No error listener is passed up, so every failure reaches the
 * callback only through the deliverError override below.
 */
class StrategyRequest extends ApiRequest<List<ADStrategy>> {

	private final String key;
	private final StrategyCallback callback;

	StrategyRequest(String endpoint, AdInfo adType, String key, String placementId, StrategyCallback callback) {
		// A null key or placement id is sent as an empty parameter, as in key=&placement_id=,
		// while the key field below keeps the original null for the callback.
		super(Uri.parse(endpoint).buildUpon()
				.appendQueryParameter("ad_type", String.valueOf(adType.getValue()))
				.appendQueryParameter("key", key == null ? "" : key)
				.appendQueryParameter("placement_id", placementId == null ? "" : placementId)
				.build().toString(), 0, null);
		this.key = key;
		this.callback = callback;
	}

	// Format: GET <config url>?ad_type=<AdInfo value>&key=<key>&placement_id=<id> answers [{"adapter":"<class>","name":"<name>","options":{...}}, ...]
	@Override
	protected Response<List<ADStrategy>> parseNetworkResponse(NetworkResponse networkResponse) {
		try {
			JSONArray array = new JSONArray(new String(networkResponse.data, StandardCharsets.UTF_8));
			List<ADStrategy> strategies = new ArrayList<ADStrategy>();
			// getJSONObject throws on any element that is not an object, which turns the whole
			// reply into a ParseError rather than skipping that entry.
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				Map<String, Object> options = new HashMap<String, Object>();
				// A missing or non-object options entry gives an empty map, and a missing adapter
				// or name becomes an empty string through optString.
				JSONObject json = item.optJSONObject("options");
				if (json != null) {
					for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
						String name = keys.next();
						options.put(name, json.get(name));
					}
				}
				strategies.add(new ADStrategy(item.optString("adapter"), item.optString("name"), options));
			}
			return Response.success(strategies, HttpHeaderParser.parseCacheHeaders(networkResponse));
		} catch (Throwable throwable) {
			return Response.error(new ParseError(throwable));
		}
	}

	@Override
	protected void deliverResponse(List<ADStrategy> strategies) {
		if (strategies.isEmpty()) {
			callback.onErrorResponse(key, new Error("2010"));
		} else {
			callback.onSuccess(strategies, key);
		}
	}

	@Override
	public void deliverError(VolleyError error) {
		// Every volley error is reported with the same code, whether it came from the network, an
		// HTTP status or a parse failure, and the original error is not passed on.
		callback.onErrorResponse(key, new Error("2007"));
	}
}
