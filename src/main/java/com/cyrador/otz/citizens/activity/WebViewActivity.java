/*
 * Opens a single page passed in by intent. onCreate binds the views and reads both extras,
 * initWebView then configures the WebView and loads the url, and onDestroy releases the WebView.
 * Title and url are read only once, so showing another page needs a new launch.
 */
package com.cyrador.otz.citizens.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.cyrador.otz.citizens.R;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Shows a web page: the "title" extra in the toolbar and the "url" extra in the WebView. The back
 * arrow closes the screen.
 */
public class WebViewActivity extends BaseActivity {

    Toolbar toolbar;
    TextView toolbarTitle;
    WebView webView;

    private String title;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        setContentView(R.layout.activity_web_view);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        webView = findViewById(R.id.web_view);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        // A missing title (the mine tab's instructions row sends none) leaves the title empty.
        toolbarTitle.setText(title == null ? "" : title);
        initWebView();
    }

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are both off by default in a WebView; pages that use scripts
        // or localStorage need them switched on.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Links open inside this WebView instead of a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // A missing url loads nothing and leaves the page blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The null check covers an onCreate that
        // ended before the view was found.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
