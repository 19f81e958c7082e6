package com.calravel.fragments;

import androidx.fragment.app.Fragment;

import com.calravel.rbm.data.Segment;

/** The app's menu; this project holds only its record of the on-demand segment now playing. */
public class MenuFragment extends Fragment {
    private static Segment nowPlayingOnDemand;

    public static void updateNowPlayingOnDemand(Segment segment) {
        nowPlayingOnDemand = segment;
    }

    public static Segment getNowPlayingOnDemand() {
        return nowPlayingOnDemand;
    }
}
