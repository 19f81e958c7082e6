// Written as Android's view binding generates it for res/layout/layout_segment_details.xml.
package com.calravel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.calravel.R;
import com.calravel.pma.feature.player.view.PlayerControl;
import com.calravel.view.UnderwritingWebView;

/**
 * Holds typed references to the views of layout_segment_details, found once at bind time so
 * callers need no findViewById.
 */
public final class LayoutSegmentDetailsBinding {
    private final LinearLayout rootView;
    public final FrameLayout adContainerView;
    public final FrameLayout contentRoot;
    public final PlayerControl player;
    public final ProgressBar progressBar;
    public final UnderwritingWebView underwritingAdView;

    private LayoutSegmentDetailsBinding(LinearLayout rootView, FrameLayout adContainerView,
            FrameLayout contentRoot, PlayerControl player, ProgressBar progressBar,
            UnderwritingWebView underwritingAdView) {
        this.rootView = rootView;
        this.adContainerView = adContainerView;
        this.contentRoot = contentRoot;
        this.player = player;
        this.progressBar = progressBar;
        this.underwritingAdView = underwritingAdView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflated without a parent, so the root gets layout parameters only when the caller adds it
     * to a container.
     */
    public static LayoutSegmentDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.layout_segment_details, null, false));
    }

    /**
     * Looks up each required view in a fixed order: adContainerView, contentRoot, player,
     * progress_bar, underwritingAdView. id always holds the view being looked for, so when a
     * lookup fails the break leaves the labelled block with that view's id still in id.
     */
    public static LayoutSegmentDetailsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.adContainerView;
            FrameLayout adContainerView = rootView.findViewById(id);
            if (adContainerView == null) {
                break missingId;
            }
            id = R.id.contentRoot;
            FrameLayout contentRoot = rootView.findViewById(id);
            if (contentRoot == null) {
                break missingId;
            }
            id = R.id.player;
            PlayerControl player = rootView.findViewById(id);
            if (player == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.underwritingAdView;
            UnderwritingWebView underwritingAdView = rootView.findViewById(id);
            if (underwritingAdView == null) {
                break missingId;
            }
            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new LayoutSegmentDetailsBinding((LinearLayout) rootView, adContainerView, contentRoot, player,
                    progressBar, underwritingAdView);
        }
        // getResourceName gives the full "package:id/name" form, for example
        // "com.calravel:id/player".
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named, because the lookups stop at the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
