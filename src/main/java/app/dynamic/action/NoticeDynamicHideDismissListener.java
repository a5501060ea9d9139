/*
 * Cancel button of the hide dialog on NoticeDynamicDetailedActivity: it only dismisses the dialog,
 * so no NoticeDynamicHideRequest is sent.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeDynamicDetailedActivity;

public class NoticeDynamicHideDismissListener implements View.OnClickListener {
    public final NoticeDynamicDetailedActivity activity;
    public final AlertDialog dialog;

    public NoticeDynamicHideDismissListener(NoticeDynamicDetailedActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
