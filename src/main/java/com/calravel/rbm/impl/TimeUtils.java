/*
 * Converts a count of seconds to milliseconds, so 25 gives 25000.
 */
package com.calravel.rbm.impl;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {
    private TimeUtils() {
    }

    public static long seconds(long seconds) {
        return TimeUnit.SECONDS.toMillis(seconds);
    }
}
