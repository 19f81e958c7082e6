/*
 * Carries out navigation commands by starting the given intent from its activity. containerId is
 * accepted but not kept.
 */
package com.calravel.pma.app.navigation;

import android.app.Activity;
import android.content.Intent;

public class AppNavigator {
    private final Activity activity;

    public AppNavigator(Activity activity, int containerId) {
        this.activity = activity;
    }

    public void apply(Intent command) {
        activity.startActivity(command);
    }
}
