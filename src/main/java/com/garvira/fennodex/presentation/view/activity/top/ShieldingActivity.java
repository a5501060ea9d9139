/*
 * Confirmation screen for blocking a user; the "id" extra is kept in userId. The block button
 * starts BlockUserTask with this activity and closes the screen at once, while the cancel button
 * just closes it. onResume and onPause report the page to MobclickAgent.
 */
package com.garvira.fennodex.presentation.view.activity.top;

import android.os.Bundle;
import android.view.View;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.main.ui.TranslateActivity;
import app.topic.list.BlockUserTask;

/**
 * Block a user.
 */

public class ShieldingActivity extends TranslateActivity {
    /**
     * Kept in a public field of the activity that BlockUserTask receives.
     */
    public String userId="";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shielding);
        userId = getIntent().getStringExtra("id");
        findViewById(R.id.ancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.hielding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BlockUserTask(ShieldingActivity.this).execute();
                // The screen closes right after the task starts, without waiting for its result.
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The name must match the one given to onPageEnd so the page visit pairs up.
        MobclickAgent.onPageStart("ShieldingActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShieldingActivity");
        MobclickAgent.onPause(this);
    }
}
