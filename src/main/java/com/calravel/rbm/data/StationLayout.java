/*
 * A mutable, serializable screen layout for a station: a header title, a display style and a list
 * of element overlays. The overlay list is created once and returned live, so callers add overlays
 * through getElementOverlays, as Start and the tests do.
 */
package com.calravel.rbm.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StationLayout implements Serializable {
    private String headerTitle;
    private SlDisplayStyle displayStyle;
    private final List<ElementOverlay> elementOverlays = new ArrayList<>();

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setDisplayStyle(SlDisplayStyle displayStyle) {
        this.displayStyle = displayStyle;
    }

    public List<ElementOverlay> getElementOverlays() {
        return elementOverlays;
    }
}
