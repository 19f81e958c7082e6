/*
 * Wraps whatever a background request threw, so listeners handle one checked type.
 */
package com.calravel.commons.android.app;

public class RequestException extends Exception {
    public RequestException(Throwable cause) {
        super(cause);
    }
}
