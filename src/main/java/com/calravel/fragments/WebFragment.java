package com.calravel.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/** The app's web page fragment; this project holds only its way out to the browser. */
public class WebFragment extends Fragment {
    public static void startInBrowser(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
