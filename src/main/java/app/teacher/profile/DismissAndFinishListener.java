/*
 * Click handler that closes the given dialog and then finishes the given touring-selection
 * activity, so one tap leaves the screen; both are fixed when the listener is built.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;

public class DismissAndFinishListener implements View.OnClickListener {
    public final SelectTouringActivity activity;
    public final AlertDialog dialog;

    public DismissAndFinishListener(SelectTouringActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
