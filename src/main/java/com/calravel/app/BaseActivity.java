/*
 * Base for the app's activities. It gives them the shared stations service and model and a
 * main-thread handler. While an activity is resumed, its navigator is installed in the shared
 * router, and onPause removes it, so commands sent while no activity is in front are dropped.
 */
package com.calravel.app;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.calravel.App;
import com.calravel.model.Model;
import com.calravel.pma.app.navigation.AppNavigator;
import com.calravel.rbm.impl.StationsService;

public class BaseActivity extends AppCompatActivity {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private AppNavigator navigator;

    public StationsService getStationsService() {
        return App.ctx().getStationsService();
    }

    public Model getModel() {
        return App.ctx().getModel();
    }

    /**
     * A navigator set after onResume is not installed until the next resume.
     */
    public void setNavigator(AppNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.ctx().getNavigation().getRouter().setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so the router never holds an activity that has left the
        // foreground.
        App.ctx().getNavigation().getRouter().setNavigator(null);
        super.onPause();
    }
}
