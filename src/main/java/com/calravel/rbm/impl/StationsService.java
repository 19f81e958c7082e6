/*
 * Fetches one program with its segments from the station server through a blocking HTTP GET on
 * /programs/{id}/segments, with from and to as UTC timestamps in the query. The UTF-8 body is
 * parsed into a Program. Any I/O or JSON failure becomes an IllegalStateException that names the
 * URL.
 */
package com.calravel.rbm.impl;

import com.calravel.rbm.data.Program;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Date;

public class StationsService {
    private final String baseUrl;

    public StationsService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public Program getOnDemandProgramSegments(int programId, Date from, Date to) {
        String url = baseUrl + "/programs/" + programId + "/segments?from=" + iso(from) + "&to=" + iso(to);
        try (InputStream in = new URL(url).openStream()) {
            return Program.fromJson(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("cannot load " + url, e);
        }
    }

    private static String iso(Date date) {
        // Joda prints ISO-8601 with milliseconds and a Z suffix, for example
        // 2026-01-01T00:00:00.000Z.
        return new DateTime(date, DateTimeZone.UTC).toString();
    }
}
