/*
 * Click handler for a dialog over TeacheCloseActivity. It sets the static
 * MyTeacherContextActivity.needRestart flag, dismisses the dialog and then finishes the activity,
 * in that order.
 */
package app.course;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.TeacheCloseActivity;
import com.garvira.fennodex.presentation.view.activity.teacher.MyTeacherContextActivity;

public class CloseDialogClickListener implements View.OnClickListener {

    public final TeacheCloseActivity activity;
    public final AlertDialog dialog;

    public CloseDialogClickListener(TeacheCloseActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The flag is static, so it stays set after this activity has finished.
        MyTeacherContextActivity.needRestart = true;
        dialog.dismiss();
        activity.finish();
    }


}
