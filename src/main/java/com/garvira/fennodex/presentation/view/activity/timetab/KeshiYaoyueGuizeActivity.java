/*
 * Shows the activity_keshi_yaoyue_guize layout and starts a new CheckBindingTask on every resume,
 * including the first one after onCreate.
 */
package com.garvira.fennodex.presentation.view.activity.timetab;

import android.os.Bundle;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.timetab.tasks.CheckBindingTask;

public class KeshiYaoyueGuizeActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keshi_yaoyue_guize);
    }

    @Override
    public void onResume() {
        super.onResume();
        new CheckBindingTask(this).execute();
    }
}
