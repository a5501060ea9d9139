/*
 * Validates the edited company name and responsibilities from EditeWorkActivity; when both pass,
 * it starts UpdateWorkExpTask with the current isLeave value.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.EditeWorkActivity;

import app.media.files.StringUtils;

public class WorkUpdateClickListener implements View.OnClickListener {
    public final EditeWorkActivity activity;
    public final AlertDialog dialog;

    public WorkUpdateClickListener(EditeWorkActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String companyName = activity.titleEdit.getText().toString();
        // The company name must be non-empty and at most 100 characters (length 100 passes, 101
        // does not); the responsibilities text likewise must be non-empty and at most 400.
        if (StringUtils.isNotEmpty(companyName) && companyName.length() < 101) {
            String mainResp = activity.workEdit.getText().toString();
            if (StringUtils.isNotEmpty(mainResp) && mainResp.length() < 401) {
                String isLeave = activity.isLeave;
                new UpdateWorkExpTask(activity, companyName, isLeave, mainResp).execute();
            }
        }
        // The dialog is dismissed on every click, even when validation fails and no request or
        // message is produced.
        dialog.dismiss();
    }
}
