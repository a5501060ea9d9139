/*
 * Click handler that finishes the language settings screen, going back to the previous screen
 * without saving anything itself.
 */
package app.profile.language;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

public class SetLanguageCloseListener implements View.OnClickListener {
    public final SetLanguageActivity activity;
    public SetLanguageCloseListener(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
