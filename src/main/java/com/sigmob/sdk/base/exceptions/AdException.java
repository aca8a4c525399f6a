/*
 * Checked exception of the SDK: an ad action (opening a URL, starting an intent) could not be done.
 */
package com.sigmob.sdk.base.exceptions;

public class AdException extends Exception {

    public AdException(String message) {
        super(message);
    }
}
