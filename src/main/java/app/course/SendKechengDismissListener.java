/*
 * Click handler that leaves SendKechengActivity: it finishes the activity and closes the dialog
 * without saving anything entered.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.SendKechengActivity;

// Closes the activity and dismisses the dialog
public class SendKechengDismissListener implements View.OnClickListener {
    public final SendKechengActivity activity;
    public final AlertDialog dialog;

    public SendKechengDismissListener(SendKechengActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        dialog.dismiss();
    }
}
