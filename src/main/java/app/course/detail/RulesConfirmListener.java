/*
 * Confirm handler for the rules dialog. It dismisses the dialog and starts RulesSwitchRequest with
 * controller.enabled as read at click time, so the last toggle made in the dialog is what gets
 * sent.
 */
package app.course.detail;

import android.app.AlertDialog;
import android.view.View;

public class RulesConfirmListener implements View.OnClickListener {
    public final SendKechengPresenter controller;
    public final AlertDialog dialog;

    public RulesConfirmListener(SendKechengPresenter controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        new RulesSwitchRequest(controller, controller.enabled).start2();
    }
}
