/*
 * An error the server reported inside a well-formed reply; the message carries its code.
 */
package com.sigmob.volley;

public class ServerError extends VolleyError {
    public ServerError(String message) {
        super(message);
    }
}
