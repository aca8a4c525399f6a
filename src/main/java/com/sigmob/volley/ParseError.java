/*
 * A reply that could not be parsed into the request's result.
 */
package com.sigmob.volley;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
