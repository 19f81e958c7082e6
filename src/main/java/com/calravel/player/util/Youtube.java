package com.calravel.player.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Youtube {
    private static final Pattern VIDEO_ID = Pattern.compile(
            "^https?://(?:www\\.|m\\.)?(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/)|youtu\\.be/)([\\w-]{11})(?:[?&#/].*)?$");

    private Youtube() {
    }

    /** The video id of a YouTube watch, short or embed link, else null. */
    public static String findYoutubeId(String url) {
        Matcher m = VIDEO_ID.matcher(url);
        return m.matches() ? m.group(1) : null;
    }

    /** Opens the video; YouTube's player SDK is not in this project, so the system shows it. */
    public static void startYoutubeVideo(Activity activity, String devKey, String videoId) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
    }
}
