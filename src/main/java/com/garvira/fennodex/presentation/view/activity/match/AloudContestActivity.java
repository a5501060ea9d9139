/*
 * Shows the read-aloud contest rules from a fixed layout and title, and reports page start and end
 * plus resume and pause to MobclickAgent under the page name AloudContestActivity.
 */
package com.garvira.fennodex.presentation.view.activity.match;

import android.os.Bundle;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class AloudContestActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aloud_contest);
        setTitle(R.string.RulesofReadAloudContest);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onPageEnd comes before onPause here, the reverse of onResume, where onPageStart comes
        // first.
        MobclickAgent.onPageEnd("AloudContestActivity");
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AloudContestActivity");
        MobclickAgent.onResume(this);
    }
}
