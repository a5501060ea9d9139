/*
 * Confirm handler that closes its dialog and then posts an empty message to the handler it was
 * given. What happens next is decided by that handler.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class NoticeReadMeDeleteConfirmListener implements View.OnClickListener {
    public final NoticeReadMeContextActivity activity;
    public final AlertDialog dialog;
    public final Handler handler;

    public NoticeReadMeDeleteConfirmListener(NoticeReadMeContextActivity activity, AlertDialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        // 99996 is passed as the message's what code, so the handler must match this exact value
        // to react.
        handler.sendEmptyMessage(99996);
    }
}
