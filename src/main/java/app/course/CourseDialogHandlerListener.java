/*
 * Handles a dialog button on the MyJiaoKCActivity screen by closing the dialog and sending message
 * 99998 to the given Handler.
 */
package app.course;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.MyJiaoKCActivity;

public class CourseDialogHandlerListener implements View.OnClickListener {
    public final MyJiaoKCActivity activity;
    public final AlertDialog dialog;
    public final Handler handler;

    public CourseDialogHandlerListener(MyJiaoKCActivity activity2, AlertDialog dialog2, Handler handler2) {
        this.activity = activity2;
        this.dialog = dialog2;
        this.handler = handler2;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // sendEmptyMessage only queues the message, so the Handler's code runs after onClick
        // returns.
        this.handler.sendEmptyMessage(99998);
    }
}
