/*
 * Click handler that closes the given AlertDialog and then shows a new NoticeDialog built on the
 * activity.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadAfterMeActivity;

import app.fennodex.core.NoticeDialog;

public class DismissAndOpenClickListener implements View.OnClickListener {
    public final ReadAfterMeActivity activity;
    public final AlertDialog dialog;

    public DismissAndOpenClickListener(ReadAfterMeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The current dialog is dismissed before the notice dialog is created, so the two are not
        // open together.
        dialog.dismiss();
        new NoticeDialog(activity).show();
    }
}
