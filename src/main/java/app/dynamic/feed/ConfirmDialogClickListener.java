package app.dynamic.feed;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Dismisses the dialog, then starts BindCheckTask with a handler. A message with what 100 on that
 * handler starts TeacherAuditCheckTask for the same owner.
 */
public class ConfirmDialogClickListener implements View.OnClickListener {
    public final DynamicFeedFragment owner;
    public final AlertDialog dialog;


    public ConfirmDialogClickListener(DynamicFeedFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        DynamicFeedFragment owner = this.owner;

        Handler handler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 100) {
                    new TeacherAuditCheckTask(ConfirmDialogClickListener.this.owner).start2();
                }
            }
        };
        synchronized (owner) {
            new BindCheckTask(owner, handler).start2();
        }
    }
}
