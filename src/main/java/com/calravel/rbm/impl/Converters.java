/*
 * Holds static string-to-enum converters that cannot be instantiated; DisplayMethodConverter
 * matches by constant name with case ignored.
 */
package com.calravel.rbm.impl;

import com.calravel.rbm.data.Segment;

public final class Converters {
    private Converters() {
    }

    public static class DisplayMethodConverter {
        public Segment.DisplayMethod deserialize(String value) {
            for (Segment.DisplayMethod method : Segment.DisplayMethod.values()) {
                if (method.name().equalsIgnoreCase(value)) {
                    return method;
                }
            }
            // Unknown text falls back to UNSPECIFIED instead of throwing, and so does null,
            // because equalsIgnoreCase(null) is false.
            return Segment.DisplayMethod.UNSPECIFIED;
        }
    }
}
