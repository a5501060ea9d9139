package com.garvira.fennodex.presentation.view.activity.misc;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.garvira.fennodex.R;

import app.main.ui.TranslateActivity;
import app.presentation.actions.SortingCheckListener;
import app.presentation.actions.SortingCloseClickListener;

/**
 * Sort options for a list; the "type" extra names the list ("fmr" for read-after-me). The choice
 * is not kept: SortingCheckListener ignores it, and the close button only finishes the screen.
 */
public class SortingActivity extends TranslateActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sorting);
        ((RadioGroup) findViewById(R.id.sorting_group)).setOnCheckedChangeListener(new SortingCheckListener(this));
        findViewById(R.id.sorting_close).setOnClickListener(new SortingCloseClickListener(this));
    }
}
