/*
 * Confirm handler that starts NoticeReadMeHideTask for the static mainId with type "fmr". It
 * closes the dialog at once, without waiting for the task to finish.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class NoticeReadMeHideConfirmListener implements View.OnClickListener {
    private final NoticeReadMeContextActivity activity;
    private final AlertDialog dialog;

    public NoticeReadMeHideConfirmListener(NoticeReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        new NoticeReadMeHideTask(activity, NoticeReadMeContextActivity.mainId, "fmr").execute();
        dialog.dismiss();
    }
}
