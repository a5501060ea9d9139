package com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garvira.fennodex.R;

import app.account.action.task.SubmitTextTask;
import app.fennodex.main.ui.view.activity.BaseActivity;
import app.media.files.StringUtils;

/**
 * Opened from the mother-tongue list's "other" row: the user types a language that is not listed
 * and submits it; SubmitTextTask confirms and closes this screen.
 */
public class DialogSetMotherActivity extends BaseActivity {

    public EditText inputView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_set_mother);
        inputView = (EditText) findViewById(R.id.edit_input);
        findViewById(R.id.queren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = inputView.getText().toString().trim();
                if (StringUtils.isNotEmpty(text)) {
                    new SubmitTextTask(DialogSetMotherActivity.this, text).start2();
                }
            }
        });
    }
}
