/*
 * Robolectric tests of SegmentDetailsActivity and the screens it opens. Each test starts the stub
 * server and media shadows, queues a start intent from a JSON segment, optionally with a
 * StationLayout, and lets Start.open build and settle the activity before reading views, shadows,
 * logs and toasts. Intents pile up in the shadow application's queue, so each start is paired with
 * one next() that takes its intent. The reset step after each test undoes global state that single
 * tests change, namely the Rx io scheduler and the YouTube developer key.
 */
package com.calravel.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravel.App;
import com.calravel.Metrics;
import com.calravel.R;
import com.calravel.Start;
import com.calravel.fragments.MenuFragment;
import com.calravel.player.SbtPlayer;
import com.calravel.player.util.Youtube;
import com.calravel.rbm.data.ElementOverlay;
import com.calravel.rbm.data.Segment;
import com.calravel.rbm.data.StationLayout;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SegmentDetailsActivityTest {
    private static final String PAGE = "http://localhost:8765/pages/story.html";
    /**
     * This is a JSON fragment, leading comma included, that is appended inside a segment object
     * literal before its closing brace.
     */
    private static final String AUDIO = ", audioUrl:'http://localhost:8765/a.mp3'";
    private static final String VIDEO = "http://localhost:8765/clip.mp4";
    /**
     * An overlay of this type picks the display method by its value and is read in
     * templateChoiceTakesTheOverlayThenTheSegmentThenTheResource.
     */
    private static final String SELECT = ElementOverlay.TYPE_SELECT_DISPLAY_METHOD;

    @Before
    public void startStubs() throws Exception {
        // This runs before every test, but StationServer.start creates the server only once per
        // JVM.
        Start.startStubs();
    }

    @After
    public void reset() {
        // These undo the io scheduler that shareItemShowsWhenTheSegmentLoadsAfterTheMenu installs
        // and the developer key that the YouTube test sets, so later tests see the default paths.
        RxJavaPlugins.reset();
        SbtPlayer.GLOBAL_CONFIG.setYoutubeDevKey(null);
    }

    private static Segment segment(String json) throws Exception {
        // The org.json parser accepts the unquoted keys and single-quoted strings that the test
        // literals use.
        return Segment.fromJson(new JSONObject(json));
    }

    private static StationLayout layout(ElementOverlay... overlays) {
        StationLayout layout = new StationLayout();
        // The header title reappears in the metrics log lines as "from Local News".
        layout.setHeaderTitle("Local News");
        layout.getElementOverlays().addAll(Arrays.asList(overlays));
        return layout;
    }

    private static Intent next() {
        // This removes and returns the oldest queued intent, so an unread intent from one start
        // would be returned by a later call.
        return shadowOf(App.ctx()).getNextStartedActivity();
    }

    private static SegmentDetailsActivity open(String json) throws Exception {
        SegmentDetailsActivity.start(App.ctx(), segment(json));
        return Start.open(next());
    }

    private static SegmentDetailsActivity openNews(String json) throws Exception {
        // The layout carries no overlays, so with newsFeed:true the segment gets the HTML
        // template, as templateChoice shows.
        SegmentDetailsActivity.start(App.ctx(), segment(json), layout());
        return Start.open(next());
    }

    private static void idle(int seconds) {
        // This advances the simulated clock and runs the main-looper tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static int shown(SegmentDetailsActivity screen, int id) {
        // This returns the raw visibility constant so assertEquals can compare it with VISIBLE or
        // GONE, unlike Start.shown, which returns a boolean.
        return screen.findViewById(id).getVisibility();
    }

    private static MenuItem shareItem(SegmentDetailsActivity screen) {
        return shadowOf(screen).getOptionsMenu().findItem(R.id.menu_share);
    }

    @Test
    public void webPageLoadsTheUrlAndHidesTheProgressWhenDoneOrAfter25Seconds() throws Exception {
        // The entity in the title is expected decoded in the action bar, so Q&amp;A shows as Q&A.
        SegmentDetailsActivity screen = open("{title:'Q&amp;A', url:'" + PAGE + "'}");
        assertEquals("Q&A", screen.getSupportActionBar().getTitle().toString());
        WebView web = Start.webView(screen);
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        assertEquals(VISIBLE, shown(screen, R.id.progress_bar));
        // The page-finished callback is fired by hand because the shadow WebView never fires it.
        shadowOf(web).getWebViewClient().onPageFinished(web, PAGE);
        assertEquals(GONE, shown(screen, R.id.progress_bar));
        // The bar is forced back on to prove that the 25-second timer alone also hides it.
        screen.findViewById(R.id.progress_bar).setVisibility(VISIBLE);
        idle(25);
        assertEquals(GONE, shown(screen, R.id.progress_bar));
    }

    @Test
    public void newsTemplateHoldsTitleAuthorsDateArticleAndLink() throws Exception {
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(Start.webView(openNews("{title:'Budget', newsFeed:true,"
                + " airDate:'2026-12-14T12:00:00Z', authors:['Ana Ruiz','Tom Lee'], url:'" + PAGE + "',"
                + " imageUrl:'i.jpg', description:'<p>Text</p>'}"))).getLastLoadDataWithBaseURL();
        assertEquals("http://localhost", page.baseUrl);
        assertTrue(page.data, page.data.contains(">Budget</h1>") && page.data.contains("Ana Ruiz, Tom Lee Dec 14, 2026"));
        // The image comes before the description, and the description is followed by a link to the
        // segment URL.
        assertTrue(page.data.contains("src='i.jpg'/><p>Text</p><p><a href=\"" + PAGE + "\">"));
        page = shadowOf(Start.webView(openNews("{title:'Clip', newsFeed:true, videoUrl:'" + VIDEO + "',"
                + " description:'<img src=\"t.jpg\"><p>Text</p>'}"))).getLastLoadDataWithBaseURL();
        // For a video segment the link points at the video, and an image inside the description is
        // dropped from the page.
        assertTrue(page.data, page.data.contains("<p><a href=\"" + VIDEO + "\"><div") && !page.data.contains("t.jpg"));
    }

    private static boolean usesTemplate(String json, ElementOverlay... overlays) throws Exception {
        SegmentDetailsActivity.start(App.ctx(), segment(json), layout(overlays));
        // The template choice is read back from the queued intent through Launcher, so no activity
        // is created.
        return new SegmentDetailsActivity.Launcher().copyFrom(next()).useHtmlTemplate();
    }

    @Test
    public void templateChoiceTakesTheOverlayThenTheSegmentThenTheResource() throws Exception {
        // With override false, this overlay applies only when the segment names no display method
        // of its own.
        ElementOverlay river = new ElementOverlay(SELECT, "in_news_river_link", false);
        String inApp = "{newsFeed:true, displayMethod:'IN_APP_DESCRIPTION'}";
        assertTrue(usesTemplate("{newsFeed:true}"));
        // An unknown overlay value is ignored even with override true, so the default template
        // stays.
        assertTrue(usesTemplate("{newsFeed:true}", new ElementOverlay(SELECT, "unknown", true)));
        assertFalse(usesTemplate("{newsFeed:true}", river));
        // The segment's own IN_APP_DESCRIPTION beats an overlay that does not override.
        assertTrue(usesTemplate(inApp, river));
        // An overriding overlay beats the segment, and its value matches with case ignored.
        assertFalse(usesTemplate(inApp, new ElementOverlay(SELECT, "IN_NEWS_RIVER_LINK", true)));
        // Without newsFeed, IN_APP_DESCRIPTION alone does not give the template.
        assertFalse(usesTemplate("{displayMethod:'IN_APP_DESCRIPTION'}"));
    }

    @Test
    public void newsRiverListsTheFeedAndOpensAnArticleOrShowsNothingForABadFeed() throws Exception {
        // The prefix leaves the URL open so each use appends a feed file name and the closing
        // quote and brace.
        String river = "{displayMethod:'IN_NEWS_RIVER_LINK', url:'http://localhost:8765/";
        ViewGroup content = open(river + "news.rss'}").findViewById(R.id.contentRoot);
        RecyclerView list = (RecyclerView) content.getChildAt(1);
        list.measure(0, 0);
        // Rows exist only after measure and layout, so the second row can be read only after this
        // call.
        list.layout(0, 0, 480, 800);
        TextView row = (TextView) list.getChildAt(1);
        assertEquals(2, list.getChildCount());
        assertEquals("New bus routes downtown", row.getText().toString());
        row.performClick();
        // Clicking a row queues a screen whose urlKey is that article's link.
        assertEquals(Uri.parse(PAGE + "?id=2"), next().getParcelableExtra("urlKey"));
        SegmentDetailsActivity screen = open(river + "none.rss'}");
        assertEquals(GONE, shown(screen, R.id.progress_bar));
        // A feed the server cannot give hides the progress bar and adds no page view, so
        // contentRoot keeps one child.
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.contentRoot)).getChildCount());
    }

    @Test
    public void programShowsItsNewestSegmentOfTheLastMonthOrClosesWithAToast() {
        SegmentDetailsActivity.start(App.ctx(), 101, layout());
        // Program 101 opens with the title as stored, entity included, unlike the decoded
        // action-bar title.
        assertEquals("City council &amp; the budget", Start.open(next()).getSegment().getTitle());
        // Both ids are expected to end with the screen finishing and the cannot-load toast.
        for (int programId : new int[]{202, 999}) {
            SegmentDetailsActivity.start(App.ctx(), programId, layout());
            assertTrue(Start.open(next()).isFinishing());
            assertEquals(App.ctx().getString(R.string.segment_details_activity_cannot_load_data),
                    ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void audioPlaysAtOnceOrOnTheButtonOrNotWithTheHiddenPlayer() throws Exception {
        SegmentDetailsActivity screen = open("{title:'News', newsFeed:true" + AUDIO + "}");
        idle(1);
        // A news-feed segment with audio starts playing within a second and becomes the
        // now-playing on-demand item.
        assertTrue(screen.isPlaying());
        assertEquals("News", MenuFragment.getNowPlayingOnDemand().getTitle());
        // Pausing makes the next screen start from a stopped player.
        App.getAudioService().pause();
        screen = open("{title:'Show'" + AUDIO + "}");
        idle(1);
        assertFalse(screen.isPlaying());
        ((ViewGroup) screen.findViewById(R.id.player)).getChildAt(1).performClick();
        idle(1);
        assertTrue(screen.isPlaying());
        screen = open("{title:'Hidden', newsFeed:true, hidePlayer:true" + AUDIO + "}");
        idle(1);
        // hidePlayer hides the player and also prevents the news-feed autoplay.
        assertEquals(GONE, shown(screen, R.id.player));
        assertFalse(screen.isPlaying());
    }

    @Test
    public void openingAndSegmentChangesRecordTheVisitAndAChangeRetitlesAndReloads() throws Exception {
        SegmentDetailsActivity screen = openNews("{title:'First', newsFeed:true}");
        // Playing another segment through the audio service retitles the open screen and loads the
        // new segment's URL.
        App.getAudioService().playOnDemand(segment("{title:'Second', url:'" + PAGE + "'" + AUDIO + "}"), null, true);
        assertEquals("Second", screen.getSupportActionBar().getTitle().toString());
        assertEquals(PAGE, shadowOf(Start.webView(screen)).getLastLoadedUrl());
        // Robolectric clears ShadowLog between tests, so entries 0 and 1 are this test's opening
        // visit and its change.
        assertEquals("openSegment \"First\" from Local News|openSegment \"Second\" from Local News",
                ShadowLog.getLogsForTag(Metrics.TAG).get(0).msg + "|" + ShadowLog.getLogsForTag(Metrics.TAG).get(1).msg);
    }

    @Test
    public void shareItemSharesTitleAndUrlOnlyForASegmentWithAUrl() throws Exception {
        SegmentDetailsActivity screen = open("{title:'Budget', url:'" + PAGE + "'}");
        // Share wraps an ACTION_SEND intent in a chooser whose text is the title, a space and the
        // URL.
        assertTrue(screen.onOptionsItemSelected(shareItem(screen)));
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Budget " + PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
        // A segment without a URL hides the share item.
        assertFalse(shareItem(open("{title:'No page'}")).isVisible());
    }

    @Test
    public void shareItemShowsWhenTheSegmentLoadsAfterTheMenu() throws Exception {
        TestScheduler io = new TestScheduler();
        // The TestScheduler holds the io work, so the menu is built before the segment arrives.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        SegmentDetailsActivity.start(App.ctx(), segment("{title:'Budget', url:'" + PAGE + "'}"));
        SegmentDetailsActivity screen = Robolectric.buildActivity(SegmentDetailsActivity.class, next()).setup().get();
        assertFalse(shareItem(screen).isVisible());
        // This runs the held load. The result reaches the screen through the main looper, which
        // settle runs.
        io.triggerActions();
        Start.settle(() -> screen.getSegment() != null);
        assertTrue(shareItem(screen).isVisible());
    }

    @Test
    public void templateLinksOpenTheVideoPlayerTheWebScreenOrYoutube() throws Exception {
        WebView web = Start.webView(openNews("{newsFeed:true, videoUrl:'" + VIDEO + "'}"));
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The template's link handler sends the video URL to the video player through the
        // VIDEO_PATH extra.
        client.shouldOverrideUrlLoading(web, VIDEO);
        assertEquals(VIDEO, next().getStringExtra(App.keys.extra("VIDEO_PATH")));
        String youtube = "https://youtu.be/abcdefghijk";
        // Without a developer key, a YouTube link opens WebActivity titled Browser.
        client.shouldOverrideUrlLoading(web, youtube);
        Intent page = next();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(Uri.parse(youtube), page.getParcelableExtra("urlKey"));
        assertEquals("Browser", page.getStringExtra("title"));
        SbtPlayer.GLOBAL_CONFIG.setYoutubeDevKey("test-key");
        // With a key, the same link becomes an intent whose data is the standard watch URL for the
        // extracted id.
        client.shouldOverrideUrlLoading(web, youtube);
        assertEquals("https://www.youtube.com/watch?v=abcdefghijk", next().getDataString());
    }

    @Test
    public void youtubeIdOfWatchShortAndEmbedLinksOnly() {
        // Ids have eleven characters and are found in watch, youtu.be and embed links, even with
        // other parameters before or after.
        assertEquals("abcdefghijk", Youtube.findYoutubeId("https://www.youtube.com/watch?t=3&v=abcdefghijk"));
        assertEquals("abcdefghijk", Youtube.findYoutubeId("https://youtu.be/abcdefghijk?t=3"));
        assertEquals("abcdefghijk", Youtube.findYoutubeId("https://www.youtube.com/embed/abcdefghijk"));
        assertNull(Youtube.findYoutubeId("https://www.youtube.com/watch?v=short"));
        // An id-shaped v parameter on a non-YouTube host is not taken.
        assertNull(Youtube.findYoutubeId(PAGE + "?v=abcdefghijk"));
    }

    private static View content(android.app.Activity activity, int index) {
        // Both screens put their views straight under android.R.id.content, so index 0 is their
        // root.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    @Test
    public void videoAndWebScreensShowWhatTheyAreGiven() throws Exception {
        SegmentDetailsActivity.segmentVideoLauncher(segment("{title:'Clip', videoUrl:'" + VIDEO + "',"
                + " authors:['Ana Ruiz'], description:'Words', program:{title:'Morning Report'}}")).start(App.ctx());
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, next()).setup().get();
        ViewGroup column = (ViewGroup) content(video, 0);
        ShadowVideoView player = shadowOf((VideoView) column.getChildAt(0));
        // The VideoView at column index 0 must have been given the video URI and started.
        assertEquals(VIDEO + " " + ShadowVideoView.START, player.getVideoURIString() + " " + player.getCurrentVideoState());
        // The screen title is the segment title. The next three text views hold the authors, the
        // program title and the description.
        assertEquals("Clip|Ana Ruiz|Morning Report|Words", video.getTitle() + "|" + ((TextView) column.getChildAt(1))
                .getText() + "|" + ((TextView) column.getChildAt(2)).getText() + "|" + ((TextView) column.getChildAt(3)).getText());
        WebActivity web = Robolectric.buildActivity(WebActivity.class, new Intent(App.ctx(), WebActivity.class)
                .putExtra("urlKey", Uri.parse(PAGE)).putExtra("title", "Browser")).setup().get();
        // WebActivity takes its title and page from the title and urlKey extras.
        assertEquals("Browser " + PAGE, web.getTitle() + " " + shadowOf((WebView) content(web, 0)).getLastLoadedUrl());
    }

    @Test
    public void sponsorBannerShowsUnderNewsSegmentsOnly() throws Exception {
        SegmentDetailsActivity screen = open("{newsFeed:true, url:'" + PAGE + "'}");
        assertEquals(VISIBLE, shown(screen, R.id.adContainerView));
        // Only a news-feed segment shows the banner, which loads with the Fixed_Bottom placement.
        assertEquals("http://localhost:8765/banner.html?placement=Fixed_Bottom",
                shadowOf((WebView) screen.findViewById(R.id.underwritingAdView)).getLastLoadedUrl());
        assertEquals(GONE, shown(open("{url:'" + PAGE + "'}"), R.id.adContainerView));
    }

    @Test
    public void backStopsTheWebPageAudio() throws Exception {
        SegmentDetailsActivity screen = open("{title:'Show', url:'" + PAGE + "'}");
        screen.onBackPressed();
        // Back is expected to replace the page through loadData with empty data.
        assertEquals("", shadowOf(Start.webView(screen)).getLastLoadData().data);
    }
}
