package com.cydevex.kaabacompass.ui.play_video;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import w6.c;

public final class InAppWebClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        c.e(view, "view");
        c.e(url, "url");
        return false;
    }
}
