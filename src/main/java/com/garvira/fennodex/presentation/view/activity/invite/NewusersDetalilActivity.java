/*
 * Shows the detail screen for one invited user: onCreate reads memberId from the intent before
 * starting a DynamicDetailPresenter with this activity, and onPause and onResume report the page
 * to analytics.
 */
package com.garvira.fennodex.presentation.view.activity.invite;

import android.os.Bundle;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.invite.DynamicDetailPresenter;

/**
 * 邀请成功的用户
 */
public class NewusersDetalilActivity extends BaseActivity {
    public  String     memberId="";
     @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newusers_detalil);
         // getStringExtra returns null when no memberId was passed, which replaces the empty
         // default.
         memberId=getIntent().getStringExtra("memberId");
         new DynamicDetailPresenter(this).execute();
    }


    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewusersDetalilActivity");
        MobclickAgent.onPause(this);
    }
    public  void  onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewusersDetalilActivity");
        MobclickAgent.onResume(this);
    }
}
