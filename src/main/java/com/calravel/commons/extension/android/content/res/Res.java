/*
 * Reads resources through the application instance, so callers need no Context, but the calls only
 * work after App.onCreate has run.
 */
package com.calravel.commons.extension.android.content.res;

import com.calravel.App;

public final class Res {
    private Res() {
    }

    public static boolean bool(int id) {
        return App.ctx().getResources().getBoolean(id);
    }

    public static int color(int id) {
        // A null theme means a colour that depends on a theme attribute is not resolved against
        // any theme.
        return App.ctx().getResources().getColor(id, null);
    }

    public static String str(int id) {
        return App.ctx().getString(id);
    }
}
