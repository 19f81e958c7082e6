package com.calravel;

import android.util.Log;

import com.calravel.rbm.data.Segment;

/** A plain stand-in for the analytics service, which is not in this project: it logs each visit. */
public class Metrics {
    public static final String TAG = "Metrics";

    public void openSegment(Segment segment, String parentName) {
        Log.i(TAG, "openSegment \"" + segment.getTitle() + "\" from " + parentName);
    }
}
