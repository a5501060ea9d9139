/*
 * Click handler that dismisses the given dialog and then finishes the ZuixiaoKeshiActivity it
 * belongs to, closing both with one tap.
 */
package app.timetab.tasks;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.timetab.ZuixiaoKeshiActivity;

public class MinHoursDialogCloseListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final ZuixiaoKeshiActivity activity;

    public MinHoursDialogCloseListener(ZuixiaoKeshiActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
