/*
 * The analytics name of a station layout is its header title.
 */
package com.calravel.model;

import com.calravel.rbm.data.StationLayout;

public final class StationLayouts {
    private StationLayouts() {
    }

    public static String getNameForAnalytic(StationLayout stationLayout) {
        return stationLayout.getHeaderTitle();
    }
}
