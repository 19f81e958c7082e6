/*
 * A program title and its segments. fromJson builds each segment from the "segments" array, links
 * each one back to this program, and sorts them so the latest air date comes first.
 */
package com.calravel.rbm.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Program implements Serializable {
    private final String title;
    private final List<Segment> segments = new ArrayList<>();

    public Program(String title) {
        this.title = title;
    }

    public static Program fromJson(JSONObject o) {
        Program program = new Program(o.optString("title"));
        JSONArray segments = o.optJSONArray("segments");
        // A missing array gives a program with no segments; the null check sits in the loop
        // condition.
        for (int i = 0; segments != null && i < segments.length(); i++) {
            Segment segment = Segment.fromJson(segments.optJSONObject(i));
            // Replaces the title-only Program that Segment.fromJson builds from its nested
            // "program" object, so the segment points at this full one.
            segment.program = program;
            program.segments.add(segment);
        }
        // reversed() puts later dates first. List.sort is stable, so segments with equal dates
        // keep their array order.
        program.segments.sort(Comparator.comparing(Segment::getAirDate).reversed());
        return program;
    }

    public String getTitle() {
        return title;
    }

    public List<Segment> getSegments() {
        return segments;
    }
}
