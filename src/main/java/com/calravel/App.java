/*
 * Holds the app-wide objects. On creation the application stores itself in a static field, then
 * builds the stations service and the sponsorship manager from string resources. The audio
 * service, metrics, navigation and model are built together with the instance. Other code reaches
 * them through ctx() or the static getAudioService(), so any call made before onCreate finds the
 * instance null. Keys builds extra names that carry the application id as a prefix.
 */
package com.calravel;

import android.app.Application;

import com.calravel.model.Model;
import com.calravel.model.UnderwritingManager;
import com.calravel.player.AudioService;
import com.calravel.pma.app.navigation.Navigation;
import com.calravel.rbm.impl.StationsService;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(Application.class)
public class App extends Hilt_App {
    public static final Keys keys = new Keys();

    private static App instance;

    private final AudioService audioService = new AudioService();
    private final Metrics metrics = new Metrics();
    private final Navigation navigation = new Navigation();
    private final Model model = new Model();
    private StationsService stationsService;
    private UnderwritingManager underwritingManager;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The two server addresses come from string resources, which can only be read once the
        // application context is attached, so these services are built here and not as field
        // initialisers.
        stationsService = new StationsService(getString(R.string.station_server_url));
        underwritingManager = new UnderwritingManager(getString(R.string.segment_banner_url));
    }

    public static App ctx() {
        return instance;
    }

    public static AudioService getAudioService() {
        // Static shortcut through the stored instance, so it throws if it is called before
        // onCreate has run.
        return instance.audioService;
    }

    public Metrics metrics() {
        return metrics;
    }

    public Navigation getNavigation() {
        return navigation;
    }

    public Model getModel() {
        return model;
    }

    public StationsService getStationsService() {
        return stationsService;
    }

    public UnderwritingManager getUnderwritingManager() {
        return underwritingManager;
    }

    public static class Keys {
        public String extra(String name) {
            // For example, extra("VIDEO_PATH") gives the application id followed by
            // ".extra.VIDEO_PATH", so writers and readers that pass the same name agree on the
            // key.
            return BuildConfig.APPLICATION_ID + ".extra." + name;
        }
    }
}
