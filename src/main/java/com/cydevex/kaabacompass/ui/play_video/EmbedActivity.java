/*
 * Loads an inline HTML page holding an embedded video iframe into the layout's WebView, with
 * JavaScript enabled and an InAppWebClient attached, so links followed inside it load in the same
 * WebView.
 */
package com.cydevex.kaabacompass.ui.play_video;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.cydevex.kaabacompass.R;

public final class EmbedActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embed);
        webView = findViewById(R.id.videoview);
        if (webView != null) {
            webView.setWebViewClient(new InAppWebClient());
        }
        WebView currentView = webView;
        WebSettings settings;
        if (currentView != null) {
            settings = currentView.getSettings();
        } else {
            settings = null;
        }
        settings.setJavaScriptEnabled(true);
        currentView = webView;
        if (currentView != null) {
            // loadData takes the markup directly, so the wrapper page is not fetched over the
            // network; only the iframe's source is loaded from the web.
            currentView.loadData("<html><body>Promo video<br><iframe width=\"420\" height=\"315\" src=\"https://www.youtube.com/embed/lgm3puP3tMA\" frameborder=\"0\" allowfullscreen></iframe></body></html>", "text/html", "utf-8");
        }

    }
}
