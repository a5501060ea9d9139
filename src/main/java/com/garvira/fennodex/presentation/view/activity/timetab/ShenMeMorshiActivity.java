/*
 * Displays the activity_shen_me_morshi layout and nothing else; it reads no extras and sets no
 * listeners.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class ShenMeMorshiActivity extends BaseActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shen_me_morshi);
    }
}
