/*
 * Cancel button listener for a NoticeReadMeContextActivity dialog. A click only dismisses the
 * dialog and sends nothing.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class NoticeReadMeHideDismissListener implements View.OnClickListener {

    public final NoticeReadMeContextActivity activity;
    public final AlertDialog dialog;

    public NoticeReadMeHideDismissListener(NoticeReadMeContextActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
