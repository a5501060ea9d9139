/*
 * Only shows the activity_create_time_model layout; it reads no intent data and wires no
 * listeners, so its behaviour comes from BaseActivity and that layout.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;

public class CreateTimeModelActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_time_model);
    }
}
//这个是新建专属课表界面
