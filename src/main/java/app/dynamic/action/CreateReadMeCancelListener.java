/*
 * Click handler that closes a dialog and then posts an empty message to a handler supplied by the
 * CreateReadMeComments screen, so that handler decides what the cancel leads to.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;

public class CreateReadMeCancelListener implements View.OnClickListener {
    public CreateReadMeCancelListener(CreateReadMeComments createReadMeComments, AlertDialog d,
            Handler handler) {
        this.comments = createReadMeComments;
        this.dialog = d;
        this.handler = handler;
    }

    @Override public void onClick(View v) {
        this.dialog.dismiss();
        // The dialog is gone before the message is queued; the code 999977 must match the case the
        // handler checks.
        this.handler.sendEmptyMessage(999977);
    }

    final CreateReadMeComments comments;
    final AlertDialog dialog;
    final Handler handler;
}
