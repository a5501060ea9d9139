/*
 * Displays the activity_liven layout with no logic; HotUserActivity opens it from its
 * question-mark icon.
 */
package com.garvira.fennodex.presentation.view.activity.hot;

import android.os.Bundle;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class LivenActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liven);
    }
}
