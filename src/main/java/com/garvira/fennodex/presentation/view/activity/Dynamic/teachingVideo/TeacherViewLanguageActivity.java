/*
 * Lets the user choose a teaching language filter for the teaching video list, and passes it back
 * through static fields on TeacherVideoFragment. The picker stores the chosen entry's userId and
 * name, and the reset button clears both to "no limit". Submit copies id to keyword and name to
 * conditionText, sets conditionChanged, then finishes. On open, a non-empty keyword from an
 * earlier visit pre-fills the current choice.
 */
package com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;

import app.fennodex.main.ui.view.activity.BaseActivity;
import app.contact.model.ContactEntry;
import app.media.files.RequestParams;
import app.media.files.StringUtils;
import app.dynamic.teachingvideo.TeacherVideoFragment;

public class TeacherViewLanguageActivity extends BaseActivity {

    public String id = "";
    public String name = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_view_language);



        findViewById(R.id.Teachinglanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picker calls reset() with the chosen ContactEntry under "data". Its userId
                // becomes the filter value and its name is shown.
                showLanguageSelectDialogWithNoLimit(true, new RequestParams() {
                    @Override
                    public void reset() {
                        ContactEntry entry = (ContactEntry) params.get("data");
                        ((TextView) findViewById(R.id.screening_professor_text)).setText(entry.name);
                        id = entry.userId;
                        name = entry.name;
                    }
                });

            }
        });
        findViewById(R.id.resuts).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty id and name stand for no filter.
                id = "";
                name = "";
                ((TextView) findViewById(R.id.screening_professor_text)).setText(R.string.nolimit);
            }
        });
        findViewById(R.id.submits).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Submitting with nothing chosen writes empty strings, which clears any filter set
                // earlier.
                TeacherVideoFragment.keyword = id;
                TeacherVideoFragment.conditionText = name;
                TeacherVideoFragment.conditionChanged = true;
                finish();
            }
        });

        // Restores the active filter so that reopening the screen shows it.
        if (StringUtils.isNotEmpty(TeacherVideoFragment.keyword)) {
            id = TeacherVideoFragment.keyword;
            name = TeacherVideoFragment.conditionText;
            ((TextView) findViewById(R.id.screening_professor_text)).setText(name);
        }
    }
}
