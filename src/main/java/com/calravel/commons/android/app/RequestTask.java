/*
 * Runs a subclass's loadDataFromNetwork on RxJava's IO scheduler and reports the result or the
 * error to the listener on the Android main thread.
 */
package com.calravel.commons.android.app;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public abstract class RequestTask<T> {
    protected abstract T loadDataFromNetwork() throws Exception;

    public void execute(RequestListener<T> listener) {
        // Each execute call starts a new load. The subscription is not kept, so it cannot be
        // cancelled. A null result becomes an error in RxJava and reaches onRequestFailure.
        Single.fromCallable(this::loadDataFromNetwork)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener::onRequestSuccess, e -> listener.onRequestFailure(new RequestException(e)));
    }
}
