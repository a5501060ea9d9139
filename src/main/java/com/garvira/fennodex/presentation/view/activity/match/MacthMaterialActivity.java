/*
 * Shows the activity_macth_material layout and reports page start, resume, end and pause to
 * MobclickAgent, the same lifecycle tracking JoinMatchActivity uses.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.os.Bundle;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class MacthMaterialActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_macth_material);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause so the analytics page is closed.
        com.umeng.analytics.MobclickAgent.onPageStart("MacthMaterialActivity");
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("MacthMaterialActivity");
        com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
