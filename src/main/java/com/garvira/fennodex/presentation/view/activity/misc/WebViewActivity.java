package com.garvira.fennodex.presentation.view.activity.misc;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.presentation.actions.WebTitleChromeClient;

/**
 * Shows a web page (help, service terms, privacy policy, translations) from the "url" extra, or
 * "link" where a caller passes it so. The "title" extra is the title; without it the page's own
 * title is shown.
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_web_view);
        webView = (WebView) findViewById(R.id.web_views);
        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        if (url == null) {
            url = getIntent().getStringExtra("link");
        }
        webView.getSettings().setJavaScriptEnabled(true);
        if (title != null) {
            setTitleText(title);
        } else {
            webView.setWebChromeClient(new WebTitleChromeClient(this));
        }
        // Links open inside this screen, not in another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                view.loadUrl(link);
                return true;
            }
        });
        webView.loadUrl(url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WebViewActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WebViewActivity");
        MobclickAgent.onResume(this);
    }
}
