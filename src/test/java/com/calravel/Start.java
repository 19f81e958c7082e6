/*
 * Drives SegmentDetailsActivity as the app would and prints a plain-text report of what the screen
 * shows. The input JSON becomes a StationLayout and one of three start calls. The intent that call
 * queues is taken from the shadow application, built into a live activity by open, and waited on
 * by settle until loading ends. The report reads the action bar, the page view, the player, the
 * banner and the share item. The helpers are public static so SegmentDetailsActivityTest reuses
 * the same stub start, opening and waiting.
 */
package com.calravel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravel.activity.SegmentDetailsActivity;
import com.calravel.rbm.data.ElementOverlay;
import com.calravel.rbm.data.Segment;
import com.calravel.rbm.data.StationLayout;
import com.calravel.stubs.StationServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The program's start, not a test: with Robolectric as the host, it starts the stub station server,
 * reads the JSON input file named by -Dinput, calls the matching SegmentDetailsActivity.start(...),
 * lets the screen load and prints what it shows. Run: mvn -B -ntp test -Dtest=Start -Dinput=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Paths.get throws NullPointerException when -Dinput is not given, and readString fails if
        // the file is missing.
        JSONObject input = new JSONObject(Files.readString(Paths.get(System.getProperty("input"))));
        startStubs();
        JSONObject layoutJson = input.optJSONObject("stationLayout");
        StationLayout layout = new StationLayout();
        if (layoutJson != null) {
            // A null default keeps the title unset when the key is absent, rather than an empty
            // string.
            layout.setHeaderTitle(layoutJson.optString("headerTitle", null));
            JSONArray overlays = layoutJson.optJSONArray("elementOverlays");
            for (int i = 0; overlays != null && i < overlays.length(); i++) {
                JSONObject o = overlays.getJSONObject(i);
                // Each overlay must have type and value, or getString throws. A missing override
                // reads as false.
                layout.getElementOverlays().add(new ElementOverlay(o.getString("type"), o.getString("value"),
                        o.optBoolean("override")));
            }
        }
        // A programId wins over everything else. Otherwise a segment with no stationLayout key
        // uses the layout-free start, and a segment with one passes the built layout.
        if (input.has("programId")) {
            SegmentDetailsActivity.start(App.ctx(), input.getInt("programId"), layout);
        } else if (layoutJson == null) {
            SegmentDetailsActivity.start(App.ctx(), Segment.fromJson(input.getJSONObject("segment")));
        } else {
            SegmentDetailsActivity.start(App.ctx(), Segment.fromJson(input.getJSONObject("segment")), layout);
        }
        // The start call only queues an intent on the application, and getNextStartedActivity
        // removes it from that queue, so open must create the screen itself.
        SegmentDetailsActivity screen = open(shadowOf(App.ctx()).getNextStartedActivity());
        // This advances the simulated clock one second and runs the main-looper tasks that become
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A screen that could not load finishes itself, so only the latest toast is reported.
        if (screen.isFinishing()) {
            System.out.println("closed, toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        // Index 1 of contentRoot is the page: a RecyclerView in the news river mode or a WebView
        // otherwise. When no page was added, as for a bad feed, getChildAt gives null.
        View page = ((ViewGroup) screen.findViewById(R.id.contentRoot)).getChildAt(1);
        String shows = "title: " + screen.getSupportActionBar().getTitle();
        if (page instanceof RecyclerView) {
            // A RecyclerView creates its row views only after measure and layout. The 4000-pixel
            // height leaves room for every row to be laid out.
            page.measure(0, 0);
            page.layout(0, 0, 480, 4000);
            shows += "\nnews river:";
            for (int i = 0; i < ((RecyclerView) page).getChildCount(); i++) {
                shows += "\n  " + ((TextView) ((RecyclerView) page).getChildAt(i)).getText();
            }
        } else if (page != null) {
            ShadowWebView web = shadowOf((WebView) page);
            // Template mode loads HTML with a base URL. A plain web page leaves that call unmade,
            // so the last loaded URL is reported instead.
            shows += web.getLastLoadDataWithBaseURL() == null ? "\nweb page: " + web.getLastLoadedUrl()
                    : "\nnews template at " + web.getLastLoadDataWithBaseURL().baseUrl + ":\n"
                    + web.getLastLoadDataWithBaseURL().data;
        }
        ViewGroup player = screen.findViewById(R.id.player);
        // The player's child 0 holds its text and child 1 is its button.
        System.out.println(shows + "\nprogress bar shown: " + shown(screen, R.id.progress_bar) + "\nplayer shown: "
                + shown(screen, R.id.player) + ", holds \"" + ((TextView) player.getChildAt(0)).getText()
                + "\", button " + ((TextView) player.getChildAt(1)).getText() + ", playing " + screen.isPlaying()
                + "\nbanner shown: " + shown(screen, R.id.adContainerView) + ", "
                + shadowOf((WebView) screen.findViewById(R.id.underwritingAdView)).getLastLoadedUrl()
                + "\nshare item shown: " + shadowOf(screen).getOptionsMenu().findItem(R.id.menu_share).isVisible());
    }

    private static boolean shown(SegmentDetailsActivity screen, int id) {
        // Both GONE and INVISIBLE count as not shown.
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The host's part: the stub station server, and audio that Robolectric's MediaPlayer can play. */
    public static void startStubs() throws Exception {
        // The port is taken from the app's own server URL resource so its requests reach the stub.
        // Repeated calls keep the first server.
        StationServer.start(new URL(App.ctx().getString(R.string.station_server_url)).getPort());
        // Every media source reports a 60000 ms duration and a zero preparation delay, so audio
        // can play at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Creates the screen of that Intent and lets it load its segment and page. */
    public static SegmentDetailsActivity open(Intent intent) {
        SegmentDetailsActivity screen = Robolectric.buildActivity(SegmentDetailsActivity.class, intent).setup().get();
        // A web page keeps the progress bar up until onPageFinished, which nothing here fires. For
        // that case, having the WebView is enough to stop waiting.
        settle(() -> screen.isFinishing() || screen.getSegment() != null
                && (!shown(screen, R.id.progress_bar) || webView(screen) != null));
        return screen;
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    public static void settle(BooleanSupplier condition) {
        // 250 rounds of 20 ms make the five seconds. Each idle runs the tasks already due without
        // moving the clock, and the sleep gives background threads such as HTTP loads real time to
        // post their results.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early, and the condition may still be false.
                return;
            }
        }
    }

    /** The page's web view, or null in the news river mode. */
    public static WebView webView(SegmentDetailsActivity screen) {
        View page = ((ViewGroup) screen.findViewById(R.id.contentRoot)).getChildAt(1);
        return page instanceof WebView ? (WebView) page : null;
    }
}
