package com.calravel.commons.visual;

import android.graphics.Color;

import java.util.Locale;

public final class Colors {
    private Colors() {
    }

    /**
     * For example, opaque red 0xFFFF0000 gives "rgba(255, 0, 0, 1.000)". Locale.US keeps the
     * decimal point a dot in every locale.
     */
    public static String toCssRgbaExpression(int color) {
        return String.format(Locale.US, "rgba(%d, %d, %d, %.3f)", Color.red(color), Color.green(color),
                Color.blue(color), Color.alpha(color) / 255f);
    }

    public static String toHex(int color) {
        // The alpha byte is dropped: 0x80FF0000 gives "#FF0000".
        return String.format("#%06X", color & 0xFFFFFF);
    }
}
