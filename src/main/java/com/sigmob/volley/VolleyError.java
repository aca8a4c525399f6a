/*
 * A failed request: a message or cause, and the HTTP response when the server answered.
 */
package com.sigmob.volley;

public class VolleyError extends Exception {
    public NetworkResponse networkResponse;

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }

    public VolleyError(NetworkResponse response) {
        super("HTTP " + response.statusCode);
        this.networkResponse = response;
    }
}
