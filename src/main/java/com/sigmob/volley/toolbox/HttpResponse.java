/*
 * Raw HTTP reply as HurlStack returns it: status, headers, content length and the unread body.
 */
package com.sigmob.volley.toolbox;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Fields are set once in the constructor and filled by HurlStack.executeRequest. The body stream
 * is open and unread, so whoever takes getContent must read it and close it.
 */
public class HttpResponse {
    private final int statusCode;
    private final Map<String, List<String>> headers;
    private final long contentLength;
    private final InputStream content;

    public HttpResponse(int statusCode, Map<String, List<String>> headers, long contentLength, InputStream content) {
        this.statusCode = statusCode;
        this.headers = headers;
        this.contentLength = contentLength;
        this.content = content;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    /**
     * As HurlStack fills it, this comes from getContentLengthLong and is -1 when the reply had no
     * Content-Length, so check it before sizing a buffer from it.
     */
    public long getContentLength() {
        return contentLength;
    }

    public InputStream getContent() {
        return content;
    }
}
