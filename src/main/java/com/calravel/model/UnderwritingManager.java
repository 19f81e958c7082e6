package com.calravel.model;

import com.calravel.commons.lang.LangUtils;
import com.calravel.rbm.data.Underwriting;

/**
 * A stand-in for the station's sponsorship (ad) service, which is not in this project: it answers
 * the segment banner that the app's settings name.
 */
public class UnderwritingManager {
    private final String segmentBannerUrl;

    public UnderwritingManager(String segmentBannerUrl) {
        this.segmentBannerUrl = segmentBannerUrl;
    }

    public Underwriting getSegmentBannerUnderwriting() {
        return LangUtils.isEmpty(segmentBannerUrl) ? null : new Underwriting(segmentBannerUrl);
    }
}
