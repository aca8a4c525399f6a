/*
 * Reads download reply headers from a map made by HttpHeaderParser.toHeaderMap.
 */
package com.sigmob.volley.toolbox;

import java.util.Map;

class HeaderHelper {

    /** True when the server answered the Range request with a partial body. */
    static boolean supportsRange(Map<String, String> headers) {
        return headers.get("Content-Range") != null;
    }

    static String getHeader(Map<String, String> headers, String name) {
        return headers.get(name);
    }
}
