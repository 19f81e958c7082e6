/*
 * AudioService calls this when playOnDemand loads a segment object other than the current one.
 */
package com.calravel.component;

import com.calravel.rbm.data.Segment;

public interface OnSegmentChangedListener {
    void onSegmentChanged(Segment segment);
}
