/*
 * Holds the single Router. The router forwards each command to the navigator currently set, which
 * BaseActivity installs on resume and removes on pause.
 */
package com.calravel.pma.app.navigation;

import android.content.Intent;

public class Navigation {
    private final Router router = new Router();

    public Router getRouter() {
        return router;
    }

    public static class Router {
        private AppNavigator navigator;

        public void setNavigator(AppNavigator navigator) {
            this.navigator = navigator;
        }

        public void navigate(Intent command) {
            // With no navigator set, the command is dropped without notice.
            if (navigator != null) {
                navigator.apply(command);
            }
        }
    }
}
