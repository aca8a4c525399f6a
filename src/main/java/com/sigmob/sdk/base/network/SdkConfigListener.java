/*
 * Receives the decoded SdkConfigResponse of a ConfigRequest, or the volley error that ended it.
 */
package com.sigmob.sdk.base.network;

import com.sigmob.sdk.base.models.ssp.pb.SdkConfigResponse;
import com.sigmob.volley.Response;

public interface SdkConfigListener extends Response.Listener<SdkConfigResponse>, Response.ErrorListener {
}
