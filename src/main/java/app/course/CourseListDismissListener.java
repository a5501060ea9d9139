/*
 * Click handler that closes a dialog on MyCreateKClistActivity and then signals the given handler
 * with an empty message.
 */
package app.course;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKClistActivity;

public class CourseListDismissListener implements View.OnClickListener {
    public final MyCreateKClistActivity activity;
    public final AlertDialog dialog;
    public final Handler handler;

    public CourseListDismissListener(MyCreateKClistActivity activity, AlertDialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
    }
    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closed whatever the handler does with what
        // = 99998.
        dialog.dismiss();
        handler.sendEmptyMessage(99998);
    }
}
