/*
 * Click handler that only dismisses the given dialog. It starts no task and does not use the
 * stored activity.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class NoticeReadMeUnsaveDismissListener implements View.OnClickListener {
    private final NoticeReadMeContextActivity activity;
    private final AlertDialog dialog;

    public NoticeReadMeUnsaveDismissListener(NoticeReadMeContextActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
