/*
 * Click handler that starts a fresh SetLanguageDialogTask on each tap, so every tap sends its own
 * submit request and, on success, opens its own dialog.
 */
package app.profile.language;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.SetLanguageActivity;

public class ShowLanguageDialogListener implements View.OnClickListener {
    public final SetLanguageActivity activity;
    public ShowLanguageDialogListener(SetLanguageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        new SetLanguageDialogTask(activity).start2();
    }
}
