/*
 * Shows a payment web page whose address comes in the "url" intent extra, with JavaScript enabled
 * and page alerts answered without a dialog. The shown page's title is copied into the title bar.
 * Every navigation is intercepted: it records the URL, loads it in the same view, and on reaching
 * a "pay/paypal/back" address sets the static paypalReturned flag and reveals the "complete"
 * button. Both the back arrow and that button finish the activity. The hardware back key walks the
 * web history first.
 */
package com.garvira.fennodex.presentation.view.activity.pay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.core.AppLog;
import app.fennodex.main.ui.view.activity.BaseActivity;

public class PayWebViewActivity extends BaseActivity {


    public String pageUrl = "";
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_web_view);
        pageUrl = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.web_views);

        findViewById(R.id.title_btn_backs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

        ((TextView)findViewById(R.id.title_layout_save)).setText(R.string.complete);

        findViewById(R.id.title_layout_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        AppLog.logError("_____urlurl___________",""+pageUrl);

        webView.loadUrl(pageUrl);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new PayWebChromeClient());

        //设置WebChromeClient类

        android.webkit.WebChromeClient webChromeClient = new android.webkit.WebChromeClient() {
            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // This title view comes from the framework's resources, so the lookup may return
                // null in a layout that lacks it, and the check skips the update then.
                TextView contentTitle = (TextView) findViewById(com.garvira.framework.R.id.title_text);
                if (contentTitle != null) {
                    contentTitle.setText(title);
                }
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Calling confirm() and returning true tells the WebView the alert was handled, so
                // the page script carries on without a native dialog.
                result.confirm();
                return true;
            }
        };

        //设置WebChromeClient
        webView.setWebChromeClient(webChromeClient);

        // Standard cache handling: a cached copy is used only while it is still valid.
        webView.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_DEFAULT);
        //设置WebViewClient类
        android.webkit.WebViewClient webClient = new android.webkit.WebViewClient(){
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                currentUrl = url;
                if(url.indexOf("pay/paypal/back")!=-1){
                    paypalReturned = true;
                    // This is the "complete" button set up in onCreate, whose click finishes the
                    // activity.
                    findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
                }
                view.loadUrl(url);
                return true;
            }
        };
        //设置WebViewClient
        webView.setWebViewClient(webClient);

    }
    /**
     * Confirms every JavaScript alert at once and suppresses its dialog, in the same way as the
     * anonymous client in onCreate.
     */
    public final class PayWebChromeClient extends WebChromeClient
    {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result)
        {

            result.confirm();
            return true;
        }

    }

    /**
     * The last URL seen by shouldOverrideUrlLoading, or null until the first navigation.
     */
    public String currentUrl;

    /**
     * Static, so the flag is shared by all instances and lasts for the process. This class only
     * ever sets it to true.
     */
    public static boolean paypalReturned;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back steps through the page history while there is one, and only closes the activity
        // once the WebView cannot go back.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayWebViewActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayWebViewActivity");
        MobclickAgent.onResume(this);
    }

}
