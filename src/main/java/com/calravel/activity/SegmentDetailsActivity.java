/*
 * Shows one segment in a screen that can play its audio, show an underwriting ad and render its
 * content in one of three ways: a list of short articles loaded from the segment URL, a local HTML
 * page built from a Mustache template, or the segment's web page loaded directly. Callers start it
 * through the static start methods, which put the segment, or a program id to fetch one by, plus
 * display options into intent extras via Launcher. onCreate reads those extras back, resolves the
 * segment on an I/O thread, then on the main thread runs the view model, menu, page, ad, audio and
 * metrics setup in that order. While the screen is started, the audio service can swap the segment
 * through onSegmentChanged.
 */
package com.calravel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.annimon.stream.Objects;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.google.common.base.Strings;
import com.samskivert.mustache.Mustache;
import com.calravel.App;
import com.calravel.R;
import com.calravel.app.BaseIntentBuilder;
import com.calravel.commons.android.app.RequestException;
import com.calravel.commons.android.app.RequestListener;
import com.calravel.commons.android.app.RequestTask;
import com.calravel.commons.android.util.Ui;
import com.calravel.commons.extension.android.content.res.Res;
import com.calravel.commons.func.Consumer;
import com.calravel.commons.lang.LangUtils;
import com.calravel.commons.visual.Colors;
import com.calravel.component.CustomWebViewClient;
import com.calravel.component.OnSegmentChangedListener;
import com.calravel.databinding.LayoutSegmentDetailsBinding;
import com.calravel.fragments.MenuFragment;
import com.calravel.fragments.WebFragment;
import com.calravel.model.StationLayouts;
import com.calravel.player.SbtPlayer;
import com.calravel.player.util.Youtube;
import com.calravel.pma.app.navigation.AppNavigator;
import com.calravel.pma.feature.player.view.PlayerControl;
import com.calravel.pma.feature.rivers.view.NewsRiversView;
import com.calravel.pma.feature.segment.presenter.SegmentDetailsViewModel;
import com.calravel.pra.common.android.Assets;
import com.calravel.rbm.data.Bookmark;
import com.calravel.rbm.data.ElementOverlay;
import com.calravel.rbm.data.Program;
import com.calravel.rbm.data.Segment;
import com.calravel.rbm.data.SlDisplayStyle;
import com.calravel.rbm.data.StationLayout;
import com.calravel.rbm.data.Underwriting;
import com.calravel.rbm.impl.Converters;
import com.calravel.rbm.impl.TimeUtils;
import com.calravel.utils.LogUtils;
import com.calravel.view.UnderwritingWebView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

@dagger.hilt.android.AndroidEntryPoint(com.calravel.app.BaseActivity.class)
public class SegmentDetailsActivity extends Hilt_SegmentDetailsActivity implements OnSegmentChangedListener {
    public static final String TAG = "SegmentDetailsActivity";

    /**
     * Container that receives either the WebView or the RecyclerView, which are created in code
     * once the segment is known.
     */
    FrameLayout mContentRoot;
    ProgressBar mProgressBar;
    private PlayerControl mPlayerControl;
    private WebView mWebView;

    /**
     * Segment shown on screen; set only on the main thread, after the async load or by
     * onSegmentChanged.
     */
    Segment mSegment;
    Launcher mLauncher;
    private SegmentDetailsViewModel viewModel;
    /**
     * Pending segment load; disposed in onDestroy so its callbacks cannot run against a destroyed
     * activity.
     */
    private Disposable mLoading;

    public static void start(Context context, Segment segment) {
        new Launcher().segment(segment).start(context);
    }

    public static void start(Context context, Segment segment, StationLayout stationLayout) {
        // Decides whether a news-feed segment is rendered from the local HTML template. A non-news
        // segment always gets false. Otherwise the first element overlay of the
        // select-display-method type decides. If there is none, the segment's own display method
        // decides unless it is UNSPECIFIED, and the resource flag is the last fallback. Example: a
        // news segment, no such overlay, method IN_APP_DESCRIPTION gives true; with UNSPECIFIED
        // the result comes from useNewsWebDetailScreen.
        boolean useTemplate = segment.isNewsFeed() &&
                Stream.of(stationLayout.getElementOverlays())
                        .filter(ElementOverlay::isTypeSelectDisplayMathod).findFirst()
                        .map(elementOverlay -> elementOverlay.resolve(
                                Optional.of(segment.getDisplayMethod())
                                        .filterNot(Segment.DisplayMethod.UNSPECIFIED::equals)
                                        .mapToBoolean(Segment.DisplayMethod.IN_APP_DESCRIPTION::equals),
                                Segment.DisplayMethod.UNSPECIFIED::equals,
                                s -> new Converters.DisplayMethodConverter().deserialize(s)))
                        .mapToBoolean(Segment.DisplayMethod.IN_APP_DESCRIPTION::equals)
                        .or(() -> Optional.of(segment.getDisplayMethod())
                                .filterNot(Segment.DisplayMethod.UNSPECIFIED::equals)
                                .mapToBoolean(Segment.DisplayMethod.IN_APP_DESCRIPTION::equals))
                        .orElse(context.getResources().getBoolean(R.bool.useNewsWebDetailScreen));
        String stationLayoutTitle = stationLayout.getHeaderTitle();
        // An empty layout header title falls back to the segment title.
        new Launcher().title(!LangUtils.isNotEmpty(stationLayoutTitle) ?
                        segment.getTitle() :
                        stationLayoutTitle)
                .segment(segment).parentName(StationLayouts.getNameForAnalytic(stationLayout))
                .useHtmlTemplate(useTemplate).start(context);
    }

    public static void start(Context context, int programId, StationLayout stationLayout) {
        // No segment is passed here; onCreate fetches one by program id. CLEAR_TOP reuses an
        // existing instance of this screen in the task.
        new Launcher().title(stationLayout.getHeaderTitle()).lastEpisodeFromProgrmaId(programId)
                .parentName(StationLayouts.getNameForAnalytic(stationLayout))
                .start(context, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Upper bound on how long the progress bar stays visible while a web page loads.
     */
    private static final long BROWSER_PROGRESS_MAX_INTERVAL_MILLIS =
            TimeUtils.seconds(25);

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stops setup when the activity is already finishing during creation, so no layout or load
        // is started.
        if (isFinishing()) {
            return;
        }
        setContentView(LayoutSegmentDetailsBinding.inflate(getLayoutInflater()).getRoot());
        mContentRoot = findViewById(R.id.contentRoot);
        mProgressBar = findViewById(R.id.progress_bar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        mPlayerControl = findViewById(R.id.player);

        mLauncher = Launcher.from(this);

        // The loader prefers a serialized segment from the extras; otherwise a non-zero program id
        // triggers a network fetch, and zero means no id was given. Returning null from RxJava 3's
        // fromCallable signals a NullPointerException, so a missing segment reaches the error
        // branch, which shows a toast and finishes.
        mLoading = Single.fromCallable(() -> {
                    Segment launchSegment = mLauncher.segment();
                    if (launchSegment != null) {
                        return launchSegment;
                    }
                    int programId = mLauncher.programId();
                    if (programId != 0) {
                        return requestLastSegmentForProgram(programId);
                    }
                    return null;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        segment -> {
                            // Runs on the main thread after onCreate has returned, so viewModel,
                            // assigned below, is already set here. The page must be set up before
                            // initAudio, and every step relies on mSegment being non-null.
                            mSegment = segment;
                            viewModel.init(mSegment);
                            // Re-runs onCreateOptionsMenu so share visibility reflects the
                            // now-initialized view model.
                            invalidateOptionsMenu();
                            initPage();
                            initAd();
                            initAudio();
                            App.ctx().metrics().openSegment(mSegment, Launcher.from(this).parentName());
                        },
                        throwable -> {
                            Toast.makeText(this, getString(R.string.segment_details_activity_cannot_load_data), Toast.LENGTH_SHORT).show();
                            finish();
                        });
        setNavigator(new AppNavigator(this, 0));
        viewModel =new ViewModelProvider(this).get(SegmentDetailsViewModel.class);
        viewModel.getNavigation().observe(this, App.ctx().getNavigation().getRouter()::navigate);
    }

    @Override
    protected void onDestroy() {
        if (mLoading != null) {
            mLoading.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The audio service reports segment changes to this screen only between onStart and
        // onStop.
        App.getAudioService().setOnSegmentChangeListener(this);
    }

    @Override
    protected void onStop() {
        App.getAudioService().setOnSegmentChangeListener(null);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.segment_details_menu, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_share);
        // Can run before the segment has loaded; invalidateOptionsMenu after the load calls it
        // again.
        boolean shareAvailable = viewModel.isShareMenuAvailable();
        shareItem.setVisible(shareAvailable);
        shareItem.setEnabled(shareAvailable);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.menu_share) {
            return super.onOptionsItemSelected(item);
        }
        viewModel.onShare();
        return true;
    }

    /**
     * Builds a video player launcher from a segment. HTML is stripped from the title, and the
     * description gets the "visit web page" link appended when the segment has a URL.
     */
    public static VideoPlayerActivity.Launcher segmentVideoLauncher(Segment segment) {
        return new VideoPlayerActivity.Launcher().segment(segment)
                .imageUrl(segment.getImageUrl())
                .videoPath(segment.getVideoUrl())
                .videoTitle(Html.fromHtml(segment.getTitle()).toString())
                .description(Html.fromHtml(segment.getSegmentDescription() + linkBlock(segment.getUrl()).orElse("")))
                .videoSubtitle(segment.formatAuthors())
                .shareUrl(segment.getUrl())
                .accept(videoCollectionInfoBuilder(segment));
    }

    private static Consumer<VideoPlayerActivity.Launcher> videoCollectionInfoBuilder(Segment segment) {
        // Sets the video collection to the program title only when the segment, its program and
        // the title are all non-null.
        return (launcher) -> Optional.ofNullable(segment).map(Segment::getProgram).map(Program::getTitle).ifPresent(launcher::videoCollection);
    }

    /**
     * Holder pairing a bookmark with an exception, either of which may be null.
     */
    static public class Result {
        final private Bookmark bookmark;
        final private Exception exception;

        public Result(Bookmark bookmark, Exception exception) {
            this.bookmark = bookmark;
            this.exception = exception;
        }

        public Bookmark getBookmark() {
            return bookmark;
        }

        public Exception getException() {
            return exception;
        }
    }

    /**
     * Runs on the I/O thread. It asks for the program's on-demand segments aired in the last month
     * and returns element 0 of the list. A null program or an empty list gives null, which the
     * caller turns into an error.
     */
    private Segment requestLastSegmentForProgram(int programId) {
        Program program = getStationsService().
                getOnDemandProgramSegments(programId, DateTime.now().minusMonths(1).toDate(), DateTime.now().toDate());
        if (program == null || !LangUtils.isNotEmpty(program.getSegments())) {
            return null;
        }
        return program.getSegments().get(0);
    }

    private void playSegment() {
        App.getAudioService().playOnDemand(mSegment, null, true);
        // Updates the menu's now-playing state one second later, after playback has been started.
        new Handler().postDelayed(() -> MenuFragment.updateNowPlayingOnDemand(mSegment), 1000);
    }

    private void initPage() {
        String title = mLauncher.title();
        if (LangUtils.isNotEmpty(title)) {
            // Titles may contain HTML markup, so they are converted before display.
            getSupportActionBar().setTitle(Html.fromHtml(title));
        } else if (mSegment != null) {
            getSupportActionBar().setTitle(Html.fromHtml(mSegment.getTitle()));
        }

        if (mSegment == null) {
            return;
        }
        // River-link segments point at a feed of short articles rather than a page, so they get a
        // list instead of a WebView.
        if (mSegment.getDisplayMethod() == Segment.DisplayMethod.IN_NEWS_RIVER_LINK) {
            initPageAsRssFeedView();
        } else {
            initPageAsWebView();
        }
    }

    private void initPageAsRssFeedView() {
        // The progress bar stays visible until the request reports success or failure.
        mProgressBar.setVisibility(View.VISIBLE);
        hideShareMenu();

        final RecyclerView rv = new RecyclerView(this);
        rv.setBackgroundColor(getResources().getColor(R.color.river_view_background));
        rv.setLayoutManager(new LinearLayoutManager(this));

        new RequestTask<List<Segment.ShortInfo>>() {
            @Override
            protected List<Segment.ShortInfo> loadDataFromNetwork() {
                return getModel().loadSegments(mSegment.getUrl());
            }
        }.execute(new RequestListener<List<Segment.ShortInfo>>() {
            @Override
            public void onRequestFailure(RequestException ex) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(SegmentDetailsActivity.this, R.string.segment_details_activity_cannot_load_data, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(final List<Segment.ShortInfo> shortInfos) {
                mProgressBar.setVisibility(View.GONE);
                mContentRoot.addView(rv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // NewsRiversView's adapter takes a StationLayout, so one is built here with
                // display style "River" and the segment title as header.
                final StationLayout fakeStationLayout = new StationLayout();
                SlDisplayStyle fakeSlDisplayStyle = new SlDisplayStyle("River");
                fakeStationLayout.setDisplayStyle(fakeSlDisplayStyle);
                fakeStationLayout.setHeaderTitle(mSegment.getTitle());
                rv.setAdapter(NewsRiversView.getArticleAdapter(SegmentDetailsActivity.this, fakeStationLayout, shortInfos));
            }
        });
    }

    private void hideShareMenu() {
        Log.d(TAG,"hide menu");
    }

    private void initPageAsWebView() {
        mProgressBar.setVisibility(View.VISIBLE);
        LogUtils.i(TAG, "segment audio url: " + mSegment.getAudioUrl());

        mWebView = new WebView(this);
        mContentRoot.addView(mWebView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mWebView.setWebChromeClient(new WebChromeClient());
        WebSettings s = mWebView.getSettings();
        // JavaScript, DOM storage and file access are enabled for both the template page and
        // remote pages.
        s.setAllowFileAccess(true);
        s.setBuiltInZoomControls(true);

        s.setDisplayZoomControls(false);
        s.setDomStorageEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setJavaScriptEnabled(true);
        s.setLoadsImagesAutomatically(true);
        s.setPluginState(WebSettings.PluginState.ON);

        if (mLauncher.useHtmlTemplate()) {
            mWebView.setWebViewClient(new UrlLoaderOverrider());
            loadContentFromRssFeed(mWebView);
            // Template content is loaded from in-memory HTML, so the progress bar is hidden right
            // away.
            mProgressBar.setVisibility(View.GONE);
        } else {
            LogUtils.i(TAG, "segment url: " + mSegment.getUrl());
            // Remote pages are fitted to the screen width. CustomWebViewClient gets the progress
            // bar, and closeForciblyProgressBar hides it after 25 seconds regardless.
            s.setLoadWithOverviewMode(true);
            s.setUseWideViewPort(true);
            mWebView.setWebViewClient(new CustomWebViewClient(mProgressBar));
            mWebView.loadUrl(mSegment.getUrl());
            closeForciblyProgressBar(mProgressBar);
        }
    }

    private void initAudio() {
        boolean hasAudio = mSegment.hasAudio();
        // The player control is shown for a segment with audio, or when the audio service already
        // has a stream.
        boolean isPlayer = hasAudio || App.getAudioService().getStream() != null;
        mPlayerControl.forceOnDemandVisibility(isPlayer);
        // News segments and other on-demand segments each have their own autoplay resource flag.
        boolean startAutomatically = mSegment.isNewsFeed() ? Res
                .bool(R.bool.startNewsAudioAutomatically) : Res
                .bool(R.bool.startOnDemandAudioAutomatically);
        if (hasAudio) {

            if (startAutomatically) {
                playSegment();
            } else {
                // Without autoplay, the segment is handed to the control so the user can start it.
                mPlayerControl.setTempAudioSegment(mSegment);
            }
        }

        // Checked after autoplay, so a hidden player also pauses playback that was just started.
        if (mSegment.isHidePlayer()) {
            Ui.setDisplaying(mPlayerControl, false);
            mPlayerControl.goPause();
        }
    }

    private void initAd() {
        boolean newsUWAd = getResources().getBoolean(R.bool.showNewsUnderwritingAd);
        Underwriting segmentUW = App.ctx().getUnderwritingManager().getSegmentBannerUnderwriting();
        boolean hasSegmentUW = segmentUW != null;
        // The ad appears only for news segments, with the resource flag on and a segment banner
        // underwriting available. Otherwise its container is hidden.
        boolean showAd = mSegment.isNewsFeed() && newsUWAd && hasSegmentUW;
        Ui.setDisplaying(findViewById(R.id.adContainerView), showAd);
        if (showAd) {
            UnderwritingWebView uw = findViewById(R.id.underwritingAdView);
            uw.setUnderwriting(segmentUW, "Fixed_Bottom");
        }
    }


    /**
     * Hides the bar after BROWSER_PROGRESS_MAX_INTERVAL_MILLIS even if the page never reports
     * completion; a null bar is skipped.
     */
    private void closeForciblyProgressBar(final ProgressBar progressBar) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, BROWSER_PROGRESS_MAX_INTERVAL_MILLIS);
    }

    private void stopWebViewAudio() {
        if (null == mWebView) {
            return;
        }
        mWebView.stopLoading();
        // Replacing the content with an empty page stops any media the loaded page was playing
        // before back navigation.
        mWebView.loadData("", "text/html", "utf-8");
        mWebView.reload();
    }

    private void loadContentFromRssFeed(WebView webView) {
        Date date = mSegment.getAirDate();
        // The air date is formatted with the default locale's date style; a missing date gives an
        // empty string.
        String dateStr = date != null ? DateFormat.getDateInstance().format(date) : "";
        // Map keys must match the placeholders in the asset template. The article combines the
        // description, with its thumbnail or video block, and the link block.
        Map<String, String> params = new HashMap<>(7);
        params.put("title", mSegment.getTitle());
        params.put("author", Strings.nullToEmpty(mSegment.formatAuthors()));
        params.put("date", dateStr);
        params.put("article", createHtmlWithThumbnail(mSegment) +
                linkBlock(mSegment.getUrl()).orElse(""));
        params.put("header-style", getString(R.string.newsDetailTitleStyle));
        params.put("date style", getString(R.string.newsDetailDateStyle));
        params.put("article style", getString(R.string.newsDetailArticleStyle));
        params.put("custom-css", getString(R.string.newsDetailCustomCss));
        params.put("body-bg-color", Colors.toCssRgbaExpression(getResources().getColor(R.color.segment_details_background)));
        String template = Assets.readQuietly(this, "pra/newsHtml.html");
        String htmlContent = Mustache.compiler().compile(template).execute(params);


        // Relative links in the generated HTML resolve against the segment site's scheme and host,
        // with the path dropped. A malformed URL keeps the asset root as the base.
        String baseUrl = "file:///android_asset/";
        try {
            URL segmentUrl = new URL(mSegment.getUrl());
            baseUrl = segmentUrl.getProtocol() + "://" + segmentUrl.getHost();
        } catch (MalformedURLException e) {
            /* ignore */
        }
        webView.loadDataWithBaseURL(baseUrl, htmlContent, "text/html", "UTF-8", null);
    }

    /**
     * Handles every link tapped in the template page itself and always returns true, so the
     * WebView never navigates away. about:blank is ignored. The segment's own video URL, compared
     * case-insensitively, opens the video player. A link with a YouTube id opens the YouTube
     * player when a dev key is configured. Any other link opens in the external browser or in
     * WebActivity, depending on a resource flag.
     */
    class UrlLoaderOverrider extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if ("about:blank".equals(url)) {
                return true;
            }
            if (url.equalsIgnoreCase(mSegment.getVideoUrl())) {
                segmentVideoLauncher(mSegment).start(SegmentDetailsActivity.this);
            } else {
                String videoId = Youtube.findYoutubeId(url);
                String ytDevKey = SbtPlayer.GLOBAL_CONFIG.getYoutubeDevKey();
                if (videoId == null || !LangUtils.isNotEmpty(ytDevKey)) {
                    if (Res.bool(R.bool.newsWebLinkOpenBrowser)) {
                        WebFragment.startInBrowser(SegmentDetailsActivity.this, url);
                    } else {
                        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                        intent.putExtra("urlKey", Uri.parse(url)).putExtra("title", "Browser");
                        startActivity(intent);
                    }

                } else {
                    Youtube.startYoutubeVideo(SegmentDetailsActivity.this, ytDevKey, videoId);
                }
            }
            return true;
        }
    }

    private static String createHtmlWithThumbnail(final Segment segment) {
        String segmentDescription = segment.getSegmentDescription();
        String videoUrl = segment.getVideoUrl();
        String imageUrl = segment.getImageUrl();
        boolean hasVideo = LangUtils.isNotEmpty(videoUrl);
        boolean hasImage = LangUtils.isNotEmpty(imageUrl);

        // With no img tag, a video block, or failing that an image block, is put before the
        // description. When an img tag exists and the segment has a video, the first tag, from
        // "<img" up to the next ">", is replaced by a video block. The overlay-icon check skips
        // descriptions that already contain a video block, so it is not wrapped twice.
        int imgIndex = segmentDescription.indexOf("<img");
        if (imgIndex == -1) {
            if (hasVideo) {
                segmentDescription = createVideoBlock(videoUrl, imageUrl) + segmentDescription;
            } else if (hasImage) {
                segmentDescription = createImageBlock(imageUrl) + segmentDescription;
            }
        } else if (!segmentDescription.contains("https://media.example/OnDemandIcons/Video_Play_Overlay.png") && hasVideo) {
            int imgCloseTagIndex = segmentDescription.indexOf(">", imgIndex);
            String imgHtml = segmentDescription.substring(imgIndex, imgCloseTagIndex + 1);
            // String.replace swaps every identical copy of that tag, not just the first one.
            segmentDescription = segmentDescription.replace(imgHtml, createVideoBlock(videoUrl, imageUrl));
        }
        return segmentDescription;
    }

    public static String createVideoBlock(String videoUrl, String thumbnailUrl) {
        // %% produces a literal percent in String.format. The 60px play icon is centered over the
        // thumbnail by a 50% offset minus a 30px margin.
        String TEMPLATE = "<p><a href=\"%s\"><div style=\"position: relative; left: 0; top: 0;\"><img src=\"%s\" style=\"position: relative; top: 0; left: 0;\"/><img src=\"%s\" style=\"position: absolute; top: 50%%; left: 50%%; width: 60px; margin-left: -30px; margin-top: -30px;\"/></div></a></p>";
        return String.format(TEMPLATE, videoUrl, thumbnailUrl, "https://media.example/OnDemandIcons/Video_Play_Overlay.png");
    }

    public static String createImageBlock(String imageUrl) {
        return "<img style='max-width:100%;' width='100%' src='" + imageUrl + "'/>";
    }

    /**
     * Returns empty for an empty URL, otherwise a paragraph linking to the URL in the configured
     * link color and text.
     */
    public static Optional<String> linkBlock(String url) {
        if (LangUtils.isEmpty(url)) {
            return Optional.empty();
        }
        String TEMPLATE = "<p><a href=\"%s\"><font color=\"%s\">%s</font></a></p>";
        String SKYBLUE_HEX_COLOR = Colors.toHex(Res.color(R.color.visit_web_page_link_color));
        String LINK_TEXT = Res.str(R.string.news_web_link_text);
        return Optional.of(String.format(TEMPLATE, url, SKYBLUE_HEX_COLOR, LINK_TEXT));
    }

    public Segment getSegment() {
        return mSegment;
    }

    public boolean isPlaying() {
        return App.getAudioService().isPlaying();
    }

    public static class Launcher extends BaseIntentBuilder<Launcher> {
        /**
         * Extra keys are built through App.keys so they stay unique to this screen.
         */
        private static final String EXTRA_TITLE = App.keys.extra("TITLE");
        private static final String EXTRA_SEGMENT = App.keys.extra("SELECTED_SEGMENT");
        private static final String EXTRA_PROGRAM_ID = App.keys.extra("PROGRAM_ID");
        private static final String EXTRA_PARENT_NAME = App.keys.extra("PARENT_NAME");
        private static final String EXTRA_USE_HTML_TEMPLATE = App.keys.extra("VIEW_MODE");

        public Launcher() {
            super(SegmentDetailsActivity.class);
        }

        public static Launcher from(Activity activity) {
            // Reads back the extras of the intent that started the activity.
            return new Launcher().copyFrom(activity.getIntent());
        }

        public Launcher segment(Segment segment) {
            extras().putSerializable(EXTRA_SEGMENT, segment);
            return this;
        }

        public Launcher title(String title) {
            extras().putString(EXTRA_TITLE, title);
            return this;
        }

        public Launcher lastEpisodeFromProgrmaId(int id) {
            extras().putInt(EXTRA_PROGRAM_ID, id);
            return this;
        }

        public Launcher parentName(String parentName) {
            extras().putString(EXTRA_PARENT_NAME, parentName);
            return this;
        }

        public String title() {
            return extras().getString(EXTRA_TITLE);
        }

        public Segment segment() {
            return (Segment) extras().getSerializable(EXTRA_SEGMENT);
        }

        public int programId() {
            // Returns 0 when no program id was given, which onCreate treats as absent.
            return extras().getInt(EXTRA_PROGRAM_ID);
        }

        public String parentName() {
            return extras().getString(EXTRA_PARENT_NAME);
        }

        public Launcher useHtmlTemplate(boolean useHtmlTemplate) {
            extras().putBoolean(EXTRA_USE_HTML_TEMPLATE, useHtmlTemplate);
            return this;
        }

        public boolean useHtmlTemplate() {
            // Defaults to false, so launches without the flag load the segment URL directly.
            return extras().getBoolean(EXTRA_USE_HTML_TEMPLATE, false);
        }
    }

    @Override
    public void onSegmentChanged(Segment s) {
        // An equal segment is ignored, so the page is not reloaded.
        if (Objects.equals(s, mSegment)) {
            return;
        }
        mSegment = s;
        getSupportActionBar().setTitle(mSegment.getTitle());
        // no web view exists in the news river mode or before the segment has loaded
        if (mWebView != null) {
            mWebView.loadUrl(mSegment.getUrl());
        }
        // A segment change is logged to metrics as a new opening, with the original parent name.
        App.ctx().metrics().openSegment(mSegment, Launcher.from(this).parentName());
    }

    @Override
    public void onBackPressed() {
        // Stops web audio first so nothing keeps playing after the screen closes.
        stopWebViewAudio();
        super.onBackPressed();
    }
}
