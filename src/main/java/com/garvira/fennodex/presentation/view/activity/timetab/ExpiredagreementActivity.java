/*
 * Shows activity_expiredagreement with two ways onward, and each of them finishes this screen
 * first. One switches MainActivity and SocialActivity to fixed tabs and clears isAgreementVisible;
 * the other opens MyTimeTableActivity. Umeng page timing starts in onResume and ends in onPause.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.MainActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class ExpiredagreementActivity extends BaseActivity {
    /**
     * Static, so it outlives this screen. It starts true, and this file sets it to false when the
     * first button is tapped.
     */
    public static boolean isAgreementVisible = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expiredagreement);
        findViewById(R.id.otherstomakeanappointment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Indexes 3 and 1 go straight to the static tab hosts, which must already exist
                // when the button is tapped.
                MainActivity.tabHost.setCurrentTab(3);
                SocialActivity.tabHost.setCurrentTab(1);
                isAgreementVisible  = false;
            }
        });
        findViewById(R.id.myschedule).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                startActivity(new Intent(ExpiredagreementActivity.this, MyTimeTableActivity.class));
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ExpiredagreementActivity");
        MobclickAgent.onPause(this); //统计时长
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ExpiredagreementActivity");
        MobclickAgent.onResume(this);
    }
}
