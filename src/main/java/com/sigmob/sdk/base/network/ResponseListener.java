/*
 * Receives the JSON reply of a ConvertRequest, or the volley error that ended it.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.volley.Response;

import org.json.JSONObject;

public interface ResponseListener extends Response.Listener<JSONObject>, Response.ErrorListener {
}
