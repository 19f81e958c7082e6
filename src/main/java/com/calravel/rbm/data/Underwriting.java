/*
 * A serializable holder of the sponsor-banner URL that UnderwritingWebView loads.
 */
package com.calravel.rbm.data;

import java.io.Serializable;

public class Underwriting implements Serializable {
    private final String url;

    public Underwriting(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
