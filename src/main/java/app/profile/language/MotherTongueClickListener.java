/*
 * Click handler that opens the mother-tongue screen from the language settings screen. It leaves
 * the settings screen running, so back navigation returns to it.
 */
package app.profile.language;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;
import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

public class MotherTongueClickListener implements View.OnClickListener {
    public final SetLanguageActivity activity;
    public MotherTongueClickListener(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MotherTongueActivity.class));
    }
}
