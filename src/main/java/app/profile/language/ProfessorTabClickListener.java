/*
 * Click handler that opens the professor tab screen from the language settings screen without
 * finishing it, so going back returns to the settings.
 */
package app.profile.language;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;
import com.garvira.fennodex.presentation.view.activity.pay.ProfessorTabActivity;

public class ProfessorTabClickListener implements View.OnClickListener {
    public final SetLanguageActivity activity;
    public ProfessorTabClickListener(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ProfessorTabActivity.class));
    }
}
