/*
 * Shows the privacy policy page from a fixed remote address in a WebView, with a back image that
 * closes the screen.
 */
package com.cyrovex.borderlight;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import b.b.c.j;

public class Border_Policy_Class extends j {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        ImageView backButton = findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() closes this screen directly rather than going through onBackPressed.
                finish();
            }
        });
        WebView mWebView = findViewById(R.id.webview);
        mWebView.loadUrl("https://samplestudio.example/privacy-policy.html");
    }

}
