/*
 * Header helpers: a case-insensitive one-value map from the connection's header lists, and the
 * headers a parsed response keeps.
 */
package com.sigmob.volley.toolbox;

import com.sigmob.volley.NetworkResponse;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HttpHeaderParser {

    public static Map<String, String> toHeaderMap(Map<String, List<String>> allHeaders) {
        Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> header : allHeaders.entrySet()) {
            if (header.getKey() != null && !header.getValue().isEmpty()) {
                headers.put(header.getKey(), header.getValue().get(0));
            }
        }
        return headers;
    }

    public static Map<String, String> parseCacheHeaders(NetworkResponse response) {
        return response.headers;
    }
}
