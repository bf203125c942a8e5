package com.peldabex.removeunwantedobjectphotoeraser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/** Shows the privacy policy shipped in the app's assets. */
public class Blue_Bells_WebActivity extends AppCompatActivity {
    static final String PRIVACY_URL = "file:///android_asset/privacy_policy.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(PRIVACY_URL);
    }

    @Override
    public void onBackPressed() {
        // Home finished when this page opened, so back starts it again.
        startActivity(new Intent(this, Blue_Bells_MainActivity.class));
        finish();
    }
}
