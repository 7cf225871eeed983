/*
 * Opens a full-screen WebView on the URL stored in the privacy string resource, with JavaScript
 * on, and sends Back to StartActivity instead of the previous screen.
 */
package com.pelvonor.MehndiDesigns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the page named by R.string.privacy inside a full-screen WebView.
 */
public class PrivacyActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // Screen Full
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getString(R.string.privacy));
    }

    @Override
    public void onBackPressed() {
        // Back starts StartActivity and finishes this one, so the privacy page is taken off the
        // back stack.
        Intent intent = new Intent(PrivacyActivity.this, StartActivity.class);
        startActivity(intent);
        finish();
    }

}
