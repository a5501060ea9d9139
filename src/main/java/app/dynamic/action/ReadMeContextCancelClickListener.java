/*
 * Dialog button on ReadMeContextActivity that closes the dialog and posts message code 99996 to
 * the Handler it was given.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

public class ReadMeContextCancelClickListener implements View.OnClickListener {
    public final ReadMeContextActivity activity;
    public final AlertDialog dialog;
    public final Handler handler;

    public ReadMeContextCancelClickListener(ReadMeContextActivity activity, AlertDialog dialog, Handler handler) {
        this.activity = activity;
        this.dialog = dialog;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Only the what code is sent; the Handler decides what happens.
        // ReadMeContextDeleteClickListener follows the same pattern with 99997.
        handler.sendEmptyMessage(99996);
    }
}
