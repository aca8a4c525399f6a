/*
 * Collects tracking points in memory and, on flush, POSTs them as one JSON array to the log URL.
 * A point holds its TrackType code, the time, the ad type and the ad unit's request id and slot
 * when given, then the caller's entries.
 */
package com.sigmob.sdk.base.common.eventTrack;

import com.sigmob.sdk.base.common.AdInfo;
import com.sigmob.sdk.base.common.ConfigManager;
import com.sigmob.sdk.base.common.TrackingKeys;
import com.sigmob.sdk.base.common.logging.Logger;
import com.sigmob.sdk.base.models.BaseAdUnit;
import com.sigmob.sdk.base.network.ApiRequest;
import com.sigmob.sdk.base.network.Networking;
import com.sigmob.volley.NetworkResponse;
import com.sigmob.volley.RequestQueue;
import com.sigmob.volley.Response;
import com.sigmob.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Process-wide collector: addPoint may run on any thread, and the points list is only read or
 * changed while locked on itself, so adding and flushing can overlap.
 */
public class BuriedPointTracker {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final BuriedPointTracker instance = new BuriedPointTracker();

    private final List<JSONObject> points = new ArrayList<JSONObject>();

    public static BuriedPointTracker getInstance() {
        return instance;
    }

    public void addPoint(BaseAdUnit adUnit, TrackType type, Map<String, ?> entries) {
        addPoint(adUnit, type, null, entries);
    }

    /**
     * Keys go in this order: type, timestamp, ad type, request and slot ids, then the caller's
     * entries, so an entry using one of the same keys overwrites the earlier value.
     */
    public void addPoint(BaseAdUnit adUnit, TrackType type, AdInfo adType, Map<String, ?> entries) {
        JSONObject point = new JSONObject();
        try {
            point.put("type", type.getCode());
            point.put("timestamp", System.currentTimeMillis());
            if (adType != null) point.put(TrackingKeys.AD_TYPE, adType.getValue());
            if (adUnit != null) {
                point.put("request_id", adUnit.getRequestId());
                point.put("adslot_id", adUnit.getAdslot_id());
            }
            // A null entries map throws here; the Throwable is logged, and the point is still
            // queued with the keys put so far.
            for (Map.Entry<String, ?> entry : entries.entrySet()) {
                point.put(entry.getKey(), entry.getValue());
            }
        } catch (Throwable throwable) {
            Logger.error("tracking point: " + throwable.getMessage());
        }
        synchronized (points) {
            points.add(point);
        }
    }

    // Points stay collected while there is no request queue yet.
    public void flush() {
        RequestQueue queue = Networking.getRequestQueue();
        if (queue == null) return;
        final JSONArray body;
        // The array is built from the list before the list is cleared, so this request sends
        // exactly these points, and points added from now on wait for the next flush; a failed
        // send does not put them back.
        synchronized (points) {
            if (points.isEmpty()) return;
            body = new JSONArray(points);
            points.clear();
        }
        queue.add(new ApiRequest<Void>(ConfigManager.getInstance().getLogUrl(), 1, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Logger.error("tracking points not sent: " + error.getMessage());
            }
        }) {
            @Override
            public byte[] getBody() {
                // Encoded as UTF-8 to match the charset named in the content type below.
                return body.toString().getBytes(StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }

            @Override
            protected Response<Void> parseNetworkResponse(NetworkResponse response) {
                // The reply body is ignored; the null cache entry means Volley keeps nothing in
                // its cache.
                return Response.success(null, null);
            }

            @Override
            protected void deliverResponse(Void response) {
                Logger.debug("tracking points sent: " + body.length());
            }
        });
    }
}
