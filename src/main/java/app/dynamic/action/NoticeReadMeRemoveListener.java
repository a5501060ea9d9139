/*
 * Confirm button listener that starts a RemoveFavoriteTask for the static
 * NoticeReadMeContextActivity.mainId and then dismisses the dialog.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class NoticeReadMeRemoveListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;
    public final AlertDialog dialog;

    public NoticeReadMeRemoveListener(NoticeReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        new RemoveFavoriteTask(this.activity, NoticeReadMeContextActivity.mainId).start2();
        dialog.dismiss();
    }
}
