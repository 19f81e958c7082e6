/*
 * Small view helpers for showing and hiding views.
 */
package com.calravel.commons.android.util;

import android.view.View;

public final class Ui {
    private Ui() {
    }

    public static void setDisplaying(View view, boolean displaying) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no layout space.
        view.setVisibility(displaying ? View.VISIBLE : View.GONE);
    }
}
