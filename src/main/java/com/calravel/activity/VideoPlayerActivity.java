/*
 * Plays a video that fills the width, with three lines of text below it. Launcher stores the
 * title, subtitle, collection, description and path as intent extras, keyed through App.keys.
 * onCreate copies the received intent's extras back through a fresh Launcher and reads them by the
 * same names. Of what Launcher stores, onCreate reads only the title, the three text lines and the
 * path.
 */
package com.calravel.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.calravel.App;
import com.calravel.app.BaseActivity;
import com.calravel.app.BaseIntentBuilder;
import com.calravel.commons.func.Consumer;
import com.calravel.rbm.data.Segment;

public class VideoPlayerActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // copyFrom puts all of the intent's extras into the new builder's bundle, so the keys
        // match the ones the setters wrote.
        Bundle extras = new Launcher().copyFrom(getIntent()).extras();
        setTitle(extras.getCharSequence(App.keys.extra("VIDEO_TITLE")));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        VideoView videoView = new VideoView(this);
        // A height of 0 with weight 1 (next line) gives the video all the height the text views
        // leave free.
        column.addView(videoView, LinearLayout.LayoutParams.MATCH_PARENT, 0);
        ((LinearLayout.LayoutParams) videoView.getLayoutParams()).weight = 1;
        // The text views appear top to bottom in this order. A missing extra reads as null, and
        // the row then shows empty.
        for (String name : new String[]{"VIDEO_SUBTITLE", "VIDEO_COLLECTION", "VIDEO_DESCRIPTION"}) {
            TextView text = new TextView(this);
            text.setText(extras.getCharSequence(App.keys.extra(name)));
            column.addView(text);
        }
        setContentView(column);
        videoView.setVideoURI(Uri.parse(extras.getString(App.keys.extra("VIDEO_PATH"))));
        videoView.start();
    }

    public static class Launcher extends BaseIntentBuilder<Launcher> {
        public Launcher() {
            super(VideoPlayerActivity.class);
        }

        public Launcher segment(Segment segment) {
            // The segment is stored as a Serializable, not through put, which only takes text.
            extras().putSerializable(App.keys.extra("VIDEO_SEGMENT"), segment);
            return this;
        }

        public Launcher imageUrl(String imageUrl) {
            return put("VIDEO_IMAGE_URL", imageUrl);
        }

        public Launcher videoPath(String videoPath) {
            return put("VIDEO_PATH", videoPath);
        }

        public Launcher videoTitle(String videoTitle) {
            return put("VIDEO_TITLE", videoTitle);
        }

        public Launcher description(CharSequence description) {
            return put("VIDEO_DESCRIPTION", description);
        }

        public Launcher videoSubtitle(String videoSubtitle) {
            return put("VIDEO_SUBTITLE", videoSubtitle);
        }

        public Launcher shareUrl(String shareUrl) {
            return put("VIDEO_SHARE_URL", shareUrl);
        }

        public Launcher videoCollection(String videoCollection) {
            return put("VIDEO_COLLECTION", videoCollection);
        }

        /**
         * Lets a caller apply optional settings without breaking the call chain.
         */
        public Launcher accept(Consumer<Launcher> consumer) {
            consumer.accept(this);
            return this;
        }

        /**
         * Every text setter goes through here, so each key is built by App.keys.extra just as
         * onCreate reads it.
         */
        private Launcher put(String name, CharSequence value) {
            extras().putCharSequence(App.keys.extra(name), value);
            return this;
        }
    }
}
