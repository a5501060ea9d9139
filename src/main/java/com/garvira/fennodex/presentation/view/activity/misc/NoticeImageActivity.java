/*
 * Shows one notice image: the "id" extra goes to NoticeLoader, which fetches the notice and fills
 * this layout, and onResume and onPause report the page to Umeng analytics as a start and end
 * pair.
 */
package com.garvira.fennodex.presentation.view.activity.misc;

import android.os.Bundle;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;

/**
 * 照片页面
 */
public class NoticeImageActivity extends BaseActivity {

    public String noticeId;
    public String userId = "";

    public void loadNotice(String noticeId) {
        new NoticeLoader(this, noticeId).start2();
    }

    //开始页面
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_image);
        noticeId = getIntent().getStringExtra("id");
        try {
            // getStringExtra returns null when the extra is absent, so userId then holds null, not
            // its "" default.
            userId = getIntent().getStringExtra("userid");
        } catch (NullPointerException ee) {

        }
        loadNotice(noticeId);
    }

    //页面暂停
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NoticeImageActivity");
        MobclickAgent.onPause(this);
    }

    //页面继续
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NoticeImageActivity");
        MobclickAgent.onResume(this);
    }
}
