/*
 * Sets up a language settings screen by giving each editable row and the two closing buttons its
 * own listener object. Each listener gets this activity, and on every resume LanguageStatusTask
 * runs and analytics page tracking starts; it stops again in onPause.
 */
package com.garvira.fennodex.presentation.view.activity.My;

import android.os.Bundle;

import com.garvira.fennodex.R;
import com.umeng.analytics.MobclickAgent;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.profile.language.MotherTongueClickListener;
import app.profile.language.LearningLanguageClickListener;
import app.profile.language.ProfessorTabClickListener;
import app.profile.language.SetLanguageCloseListener;
import app.profile.language.ShowLanguageDialogListener;
import app.profile.language.LanguageStatusTask;

public class SetLanguageActivity extends BaseActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_language);
        // Each button gets its own listener class built with this activity, so what a button does
        // is defined there rather than here.
        findViewById(R.id.setlan_edit).setOnClickListener(new MotherTongueClickListener(this));
        findViewById(R.id.my_lea_edit).setOnClickListener(new LearningLanguageClickListener(this));
        findViewById(R.id.my_xx_edit).setOnClickListener(new ProfessorTabClickListener(this));
        findViewById(R.id.Doitnexttime).setOnClickListener(new SetLanguageCloseListener(this));
        findViewById(R.id.complete).setOnClickListener(new ShowLanguageDialogListener(this));
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SetLanguageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only after onCreate, so the task also runs each time the user
        // comes back to this screen.
        new LanguageStatusTask(this).execute();
        MobclickAgent.onPageStart("SetLanguageActivity");
        MobclickAgent.onResume(this);
    }


}
