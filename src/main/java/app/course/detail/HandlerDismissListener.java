/*
 * Click handler that queues message 99999 on the given Handler and then dismisses the dialog; how
 * that code is acted on lies with the handler's owner.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

public class HandlerDismissListener implements View.OnClickListener {
    public final Handler handler;
    public final AlertDialog dialog;

    public HandlerDismissListener(CourseDetailPresenter presenter, Handler handler, AlertDialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        handler.sendEmptyMessage(99999);
        dialog.dismiss();
    }
}
