/*
 * Click handler that passes the click to confirmExit on the personal-information editor, so the
 * exit handling stays in the activity.
 */
package app.teacher.profile;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.TeahcerEditPersonalinformationActivity;

public class EditInfoClickListener implements View.OnClickListener {
    public final TeahcerEditPersonalinformationActivity activity;

    public EditInfoClickListener(TeahcerEditPersonalinformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmExit();
    }
}
