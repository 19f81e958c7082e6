/*
 * A playable item read from JSON: title, page, audio, video and image URLs, description, air date,
 * authors, display method, two flags and its program. fromJson fills every field. An absent title
 * or description becomes an empty string, while an absent URL becomes null. ShortInfo is the
 * smaller title, link and date record that Model builds from a feed.
 */
package com.calravel.rbm.data;

import com.calravel.commons.lang.LangUtils;
import com.calravel.rbm.impl.Converters;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Segment implements Serializable {
    public enum DisplayMethod {
        /**
         * UNSPECIFIED is the default until fromJson sets a value.
         */
        UNSPECIFIED, IN_APP_DESCRIPTION, IN_NEWS_RIVER_LINK
    }

    /**
     * The date is kept as the feed's text, not parsed.
     */
    public static class ShortInfo implements Serializable {
        private final String title;
        private final String link;
        private final String date;

        public ShortInfo(String title, String link, String date) {
            this.title = title;
            this.link = link;
            this.date = date;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }

    private String title;
    private String url;
    private String audioUrl;
    private String videoUrl;
    private String imageUrl;
    private String segmentDescription;
    private Date airDate;
    private final List<String> authors = new ArrayList<>();
    private DisplayMethod displayMethod = DisplayMethod.UNSPECIFIED;
    private boolean newsFeed;
    private boolean hidePlayer;
    /**
     * Package-private so Program.fromJson can point it at the full program.
     */
    Program program;

    public static Segment fromJson(JSONObject o) {
        Segment s = new Segment();
        // optString without a fallback gives "" for an absent key.
        s.title = o.optString("title");
        // With a null fallback, an absent key gives null, which hasAudio and other URL checks rely
        // on.
        s.url = o.optString("url", null);
        s.audioUrl = o.optString("audioUrl", null);
        s.videoUrl = o.optString("videoUrl", null);
        s.imageUrl = o.optString("imageUrl", null);
        s.segmentDescription = o.optString("description");
        // Joda parses ISO-8601 text, and toDate keeps the instant. An absent key gives null.
        // Unparseable text throws IllegalArgumentException out of fromJson.
        s.airDate = o.has("airDate") ? DateTime.parse(o.optString("airDate")).toDate() : null;
        JSONArray authors = o.optJSONArray("authors");
        for (int i = 0; authors != null && i < authors.length(); i++) {
            s.authors.add(authors.optString(i));
        }
        // The converter gets the raw text, which is "" when the key is absent.
        s.displayMethod = new Converters.DisplayMethodConverter().deserialize(o.optString("displayMethod"));
        // optBoolean gives false for an absent key, as does the next line.
        s.newsFeed = o.optBoolean("newsFeed");
        s.hidePlayer = o.optBoolean("hidePlayer");
        JSONObject program = o.optJSONObject("program");
        // Only the title is read, so this Program has no segments. Program.fromJson later swaps in
        // its own instance.
        s.program = program == null ? null : new Program(program.optString("title"));
        return s;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getSegmentDescription() {
        return segmentDescription;
    }

    public Date getAirDate() {
        return airDate;
    }

    public String formatAuthors() {
        // Authors ["A", "B"] give "A, B"; no authors give null rather than an empty string.
        return authors.isEmpty() ? null : String.join(", ", authors);
    }

    public DisplayMethod getDisplayMethod() {
        return displayMethod;
    }

    public boolean isNewsFeed() {
        return newsFeed;
    }

    public boolean isHidePlayer() {
        return hidePlayer;
    }

    public Program getProgram() {
        return program;
    }

    public boolean hasAudio() {
        // False when the audio URL is null or empty.
        return LangUtils.isNotEmpty(audioUrl);
    }
}
