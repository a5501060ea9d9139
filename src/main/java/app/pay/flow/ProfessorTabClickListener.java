/*
 * Click handler that opens ProfessorTabActivity, using only the activity field of the
 * LearningLanguageLoader it was given.
 */
package app.pay.flow;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.pay.ProfessorTabActivity;

public class ProfessorTabClickListener implements View.OnClickListener {
    public final LearningLanguageLoader parent;

    public ProfessorTabClickListener(LearningLanguageLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(parent.activity, ProfessorTabActivity.class);
        parent.activity.startActivity(intent);
    }
}
