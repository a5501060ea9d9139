/*
 * Closes a confirmation dialog on the comment-creation screen and then signals that screen's
 * Handler.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.CreateReadMeComments;

public class DismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Handler handler;
    public final CreateReadMeComments comments;

    public DismissClickListener(CreateReadMeComments createReadMeComments, AlertDialog alertDialog, Handler handler) {
        this.comments = createReadMeComments;
        this.dialog = alertDialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The message goes out after the dismiss, so whatever the handler does for code 99998 runs
        // with the dialog already gone.
        this.handler.sendEmptyMessage(99998);
    }
}
