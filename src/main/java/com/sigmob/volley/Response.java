/*
 * Result of parsing a reply: either a value with its headers or an error.
 */
package com.sigmob.volley;

import java.util.Map;

/**
 * Holds one of two outcomes: success sets result and cacheHeaders and leaves error null, while
 * error sets only error and leaves the other two null.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final Map<String, String> cacheHeaders;
    public final VolleyError error;

    private Response(T result, Map<String, String> cacheHeaders, VolleyError error) {
        this.result = result;
        this.cacheHeaders = cacheHeaders;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Map<String, String> cacheHeaders) {
        return new Response<T>(result, cacheHeaders, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<T>(null, null, error);
    }

    /**
     * Only error is checked, so a success built with a null result still counts as success.
     */
    public boolean isSuccess() {
        return error == null;
    }
}
