/*
 * Click handler for a SendKechengActivity dialog that only closes the dialog, leaving the activity
 * and anything entered as it is.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

// Dismisses the dialog
public class SendKechengCancelListener implements View.OnClickListener {
    public final SendKechengActivity activity;
    public final AlertDialog dialog;

    public SendKechengCancelListener(SendKechengActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
