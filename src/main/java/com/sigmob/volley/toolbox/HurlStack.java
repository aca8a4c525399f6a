/*
 * Sends a request over HttpURLConnection, after passing its URL through the UrlRewriter if one is
 * set, and returns the reply with its body still unread.
 */
package com.sigmob.volley.toolbox;

import com.sigmob.volley.Request;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HurlStack {

    public interface UrlRewriter {
        String rewriteUrl(String originalUrl);
    }

    private final UrlRewriter urlRewriter;

    public HurlStack(UrlRewriter urlRewriter) {
        this.urlRewriter = urlRewriter;
    }

    /**
     * Opens a fresh connection on each call and returns once the status is known. The body is not
     * read here, so the connection stays busy until the caller drains and closes the returned
     * stream.
     */
    public HttpResponse executeRequest(Request<?> request, int timeoutMs) throws IOException {
        String url = request.getUrl();
        // A null rewriter leaves the request's URL as it is. A rewritten string that new URL
        // rejects throws MalformedURLException, which is an IOException.
        if (urlRewriter != null) {
            url = urlRewriter.rewriteUrl(url);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(timeoutMs);
        // One timeout covers both steps: 5000 means up to 5 s to connect, then up to 5 s of
        // waiting on each read.
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        byte[] body = request.getBody();
        // Method code 1 is sent as POST; every other code is sent as GET.
        connection.setRequestMethod(request.getMethod() == 1 ? "POST" : "GET");
        if (body != null) {
            // Content-Type is set before getOutputStream, because opening the output stream starts
            // the request and later headers would fail.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.getBodyContentType());
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();
        }
        int status = connection.getResponseCode();
        // A status of 400 or more takes getErrorStream, which can be null when the error reply has
        // no body; below 400 the normal input stream is used.
        return new HttpResponse(status, connection.getHeaderFields(), connection.getContentLengthLong(),
                status >= 400 ? connection.getErrorStream() : connection.getInputStream());
    }
}
