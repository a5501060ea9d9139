/*
 * Popup menu listener that leaves the essay screen for MainActivity. It finishes the current
 * activity, dismisses the popup, then starts MainActivity with a "starttype" extra of
 * "EssayContextActivity".
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.MainActivity;

public class NociteEssayHomeListener implements View.OnClickListener {
    public final NociteEssayContextActivity activity;
    public final PopupWindow popup;

    public NociteEssayHomeListener(NociteEssayContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }
    @Override
    public void onClick(View v) {
        // finish() only schedules closing, so the activity can still start MainActivity below.
        this.activity.finish();
        popup.dismiss();
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity in the task to the front and
        // closes the activities above it.
        activity.startActivity(new Intent(activity, MainActivity.class).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("starttype", "EssayContextActivity"));
    }
}
