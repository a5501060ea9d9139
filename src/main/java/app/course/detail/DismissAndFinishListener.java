/*
 * Click handler that dismisses the given dialog and then finishes the controller's activity, so
 * the user leaves the screen as the dialog closes.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.view.View;

public class DismissAndFinishListener implements View.OnClickListener {
    public final SendKechengPresenter controller;
    public final AlertDialog dialog;

    public DismissAndFinishListener(SendKechengPresenter controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        controller.activity.finish();
    }
}
