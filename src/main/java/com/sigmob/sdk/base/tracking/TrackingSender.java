/*
 * Sends an ad's tracking URLs: each URL has the ad unit's macros filled in and is fetched with a
 * GET on the shared request queue; the reply is not read further.
 */
package com.sigmob.sdk.base.tracking;

import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.network.ApiRequest;
import com.sigmob.sdk.base.network.Networking;
import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.Response;
import com.sigmob.volley.VolleyError;

import java.util.List;

public class TrackingSender {

    public static void send(List<String> urls, BaseAdUnit adUnit, final int progress, final String event) {
        RequestQueue queue = Networking.getRequestQueue();
        if (queue == null) {
            return;
        }
        for (String url : urls) {
            final String target = adUnit.getMacroCommon().macroProcess(url);
            queue.add(new ApiRequest<Void>(target, 0, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.error("tracking " + event + " failed: " + target);
                }
            }) {
                @Override
                protected Response<Void> parseNetworkResponse(NetworkResponse response) {
                    return Response.success(null, null);
                }

                @Override
                protected void deliverResponse(Void response) {
                    Logger.debug("tracking " + event + " (" + progress + ") sent: " + target);
                }
            });
        }
    }
}
