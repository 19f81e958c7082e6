/*
 * A WebView that shows a sponsor banner by loading the Underwriting URL with a placement query
 * parameter appended. For example, banner.html with Fixed_Bottom loads
 * banner.html?placement=Fixed_Bottom.
 */
package com.calravel.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.calravel.rbm.data.Underwriting;

public class UnderwritingWebView extends WebView {
    public UnderwritingWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUnderwriting(Underwriting underwriting, String placement) {
        loadUrl(Uri.parse(underwriting.getUrl()).buildUpon().appendQueryParameter("placement", placement).toString());
    }
}
