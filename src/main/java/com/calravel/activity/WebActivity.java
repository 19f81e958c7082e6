/*
 * Shows one web page in a WebView with JavaScript on. The title comes from the "title" extra and
 * the address from a Uri parcelable under "urlKey", which are the names NewsRiversView writes.
 */
package com.calravel.activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.calravel.app.BaseActivity;

public class WebActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        Uri url = getIntent().getParcelableExtra("urlKey");
        // Without an address the view stays blank.
        if (url != null) {
            webView.loadUrl(url.toString());
        }
    }
}
