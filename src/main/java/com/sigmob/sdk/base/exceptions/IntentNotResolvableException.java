/*
 * No activity could be started for an intent.
 */
package com.sigmob.sdk.base.exceptions;

public class IntentNotResolvableException extends AdException {

    public IntentNotResolvableException(String message) {
        super(message);
    }
}
