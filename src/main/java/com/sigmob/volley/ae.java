/*
 * Base of every request error; image listeners receive errors under this type.
 */
package com.sigmob.volley;

public class ae extends Exception {
    public ae(String message) {
        super(message);
    }

    public ae(Throwable cause) {
        super(cause);
    }
}
