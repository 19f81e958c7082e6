package com.calravel.player;

import com.calravel.R;
import com.calravel.commons.extension.android.content.res.Res;

public final class SbtPlayer {
    public static final Config GLOBAL_CONFIG = new Config();

    private SbtPlayer() {
    }

    public static class Config {
        private String youtubeDevKey;

        /** The YouTube developer key: the one set, else the app's setting (empty: none). */
        public String getYoutubeDevKey() {
            return youtubeDevKey != null ? youtubeDevKey : Res.str(R.string.youtube_dev_key);
        }

        public void setYoutubeDevKey(String youtubeDevKey) {
            this.youtubeDevKey = youtubeDevKey;
        }
    }
}
