/*
 * Reads a whole asset file as UTF-8 text. Any IO failure is logged and answered with an empty
 * string, so callers cannot tell a missing file from an empty one.
 */
package com.calravel.pra.common.android;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Assets {
    private Assets() {
    }

    public static String readQuietly(Context context, String path) {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = context.getAssets().open(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w("Assets", "cannot read " + path, e);
            return "";
        }
    }
}
