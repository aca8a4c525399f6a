/*
 * One HTTP exchange run by a RequestQueue: method, URL, headers and body going out, parsing of the
 * reply on the worker thread and delivery of the result or error on the main thread.
 */
package com.sigmob.volley;

import com.sigmob.volley.toolbox.HttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;

/**
 * A RequestQueue hands the request to HurlStack with its policy's current timeout, then reads the
 * body through handleResponse and calls parseNetworkResponse on a worker thread. It calls
 * deliverResponse or deliverError on the main thread. compareTo orders the queue by priority first
 * and then by the sequence number the queue assigns in add.
 */
public abstract class Request<T> implements Comparable<Request<T>> {
    private final int method;
    private final String url;
    private final Response.ErrorListener errorListener;
    /**
     * With the default 2500 ms timeout, one retry and backoff 1, a timed-out first attempt is
     * retried with 5000 ms, and a second timeout fails the request.
     */
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(2500, 1, 1f);
    private boolean shouldCache = true;
    /**
     * Defaults to false, so a 5xx reply fails on its first attempt.
     */
    private boolean shouldRetryServerErrors;
    /**
     * Volatile because cancel may be called from a caller's thread while a dispatcher and the
     * main-thread delivery read the flag.
     */
    private volatile boolean canceled;
    private Object tag;
    /**
     * RequestQueue.add sets this from a counter, so among requests of equal priority the
     * earlier-added one runs first.
     */
    int sequence;

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public DefaultRetryPolicy getRetryPolicy() {
        return retryPolicy;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public boolean shouldCache() {
        return shouldCache;
    }

    /** Whether a 5xx reply is retried by the retry policy. */
    public void setShouldRetryServerErrors(boolean shouldRetryServerErrors) {
        this.shouldRetryServerErrors = shouldRetryServerErrors;
    }

    boolean shouldRetryServerErrors() {
        return shouldRetryServerErrors;
    }

    public void addMarker(String marker) {
        VolleyLog.d("%s: %s", marker, url);
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public Priority getPriority() {
        return Priority.NORMAL;
    }

    /** Reads the reply body; a request may stream it elsewhere instead. */
    public byte[] handleResponse(HttpResponse response) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = response.getContent();
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The stream is closed even when a read fails, and the IOException still reaches the
            // queue, which reports it as a VolleyError.
            in.close();
        }
        return out.toByteArray();
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public void deliverError(VolleyError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public int compareTo(Request<T> other) {
        // The subtraction is reversed so that higher priority sorts first: IMMEDIATE (3) compared
        // with NORMAL (1) gives 1 - 3 = -2, which places the IMMEDIATE request ahead.
        int byPriority = other.getPriority().ordinal() - getPriority().ordinal();
        return byPriority != 0 ? byPriority : sequence - other.sequence;
    }
}
