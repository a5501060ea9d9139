/*
 * Click handler that dismisses the dialog, starts MyCreateKCActivity and then finishes the current
 * activity. Pressing back from the new screen therefore does not return here.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.kecheng.MyCreateKCActivity;

public class OpenMyCreateListener implements View.OnClickListener {
    public final SendKechengPresenter controller;
    public final AlertDialog dialog;

    public OpenMyCreateListener(SendKechengPresenter controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        controller.activity.startActivity(new Intent(controller.activity, MyCreateKCActivity.class));
        controller.activity.finish();
    }
}
