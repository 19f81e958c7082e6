/*
 * A callback with one method; VideoPlayerActivity.Launcher.accept uses it.
 */
package com.calravel.commons.func;

public interface Consumer<T> {
    void accept(T t);
}
