/*
 * Click handler that only dismisses the given dialog and leaves the touring-selection activity
 * open, unlike DismissAndFinishListener, which also finishes it.
 */
package app.teacher.profile;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.teacher.SelectTouringActivity;

public class SelectTouringDismissListener implements View.OnClickListener {
    public final SelectTouringActivity activity;
    public final AlertDialog dialog;

    public SelectTouringDismissListener(SelectTouringActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
