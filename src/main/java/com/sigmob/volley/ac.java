/*
 * An error the server reported inside a well-formed reply; the message carries its code.
 */
package com.sigmob.volley;

public class ac extends VolleyError {
    public ac(String message) {
        super(message);
    }
}
