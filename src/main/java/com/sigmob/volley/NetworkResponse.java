/*
 * Raw HTTP reply: status, body bytes, headers (all values and a case-insensitive single-value map)
 * and the time the exchange took.
 */
package com.sigmob.volley;

import com.sigmob.volley.toolbox.HttpHeaderParser;

import java.util.List;
import java.util.Map;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, List<String>> allHeaders;
    public final Map<String, String> headers;
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, Map<String, List<String>> allHeaders, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.allHeaders = allHeaders;
        this.headers = HttpHeaderParser.toHeaderMap(allHeaders);
        this.networkTimeMs = networkTimeMs;
    }
}
