/*
 * Receives the outcome of a request: exactly one of the two callbacks is called, on the main
 * thread when RequestTask drives it.
 */
package com.calravel.commons.android.app;

public interface RequestListener<T> {
    void onRequestFailure(RequestException ex);

    void onRequestSuccess(T result);
}
