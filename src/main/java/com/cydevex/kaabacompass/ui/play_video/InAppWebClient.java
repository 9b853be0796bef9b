/*
 * Returns false for every URL, so the WebView loads each link itself instead of passing it to
 * another app.
 */
package com.cydevex.kaabacompass.ui.play_video;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

public final class InAppWebClient extends WebViewClient {
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(url, "url");
        return false;
    }
}
