/*
 * Shows the about screen, which has a back button, links to the terms of service and the privacy
 * policy, and a button that opens a chat with customer service. onCreate registers every button
 * with this activity, and onClick branches on the view id to choose what to do. onResume and
 * onPause report page start and page end to the analytics agent, so each visit to the screen is
 * timed.
 */
package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;
import com.garvira.fennodex.presentation.view.activity.My.MycontextActivity;
import com.garvira.fennodex.presentation.view.activity.misc.WebViewActivity;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.fennodex.core.AppUtils2;
import app.media.files.StringUtils;

public class AboutFennodexActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_fennodex);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.about);
        // All four listeners point at this activity, so any new clickable view has to be
        // registered here and also needs its own case in onClick.
        findViewById(R.id.title_btn_backs).setOnClickListener(this);
        findViewById(R.id.set_modify_thetermsofservicse).setOnClickListener(this);
        findViewById(R.id.set_modify_privacypolicy).setOnClickListener(this);
        findViewById(R.id.pass_reset_next).setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported before the session pause, mirroring onResume, where page start
        // comes after the session resume, so the page span nests inside the session span.
        MobclickAgent.onPageEnd("AboutFennodexActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AboutFennodexActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_btn_backs:
                finish();
                break;
            case R.id.pass_reset_next:
                // The customer-service id is read from a static field on MycontextActivity, so it
                // holds a value only if that field was set earlier in the process. When the id is
                // null or empty, a toast says no agent is online and no chat is opened.
                String idCustomer = MycontextActivity.customerServiceId;
                if(StringUtils.isNotEmpty(idCustomer)) {
                    Intent intent = new Intent(this, CustomerIMActivity.class);
                    // The chat screen receives the partner's id under the "memberId" extra.
                    intent.putExtra("memberId", idCustomer);
                    this.startActivity(intent);
                }else{
                    AppUtils2.showLongToastRes(R.string.Thereisnoonlinecustomerservice);
                }
                break;
            case R.id.set_modify_thetermsofservicse:
                // Only the exact language code "zh" selects the Chinese page. Any other value,
                // including a region-tagged one such as "zh-TW", gets the English page. The page
                // opens in-app through WebViewActivity using the "url" extra.
                String url1 = Application.getLanguage().equals("zh") ? "http://www.chatapp.example/static/cn/service_term.html" : "http://www.chatapp.example/static/en/service_term.html";
                Intent intent1 = new Intent(this, WebViewActivity.class);
                intent1.putExtra("url", url1);
                startActivity(intent1);
                break;
            case R.id.set_modify_privacypolicy:
                // Uses the same language rule as the terms link; only the page path differs.
                String url = Application.getLanguage().equals("zh") ? "http://www.chatapp.example/static/cn/privacy_policy.html" : "http://www.chatapp.example/static/en/privacy_policy.html";
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                break;
        }
    }
}
