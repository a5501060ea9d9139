/*
 * Listener for a dialog button on a NociteEssayContextActivity screen. A click closes the given
 * AlertDialog and changes nothing else on the activity.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

public class NociteEssayDismissListener implements View.OnClickListener {
    public final NociteEssayContextActivity activity;
    public final AlertDialog dialog;

    public NociteEssayDismissListener(NociteEssayContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
