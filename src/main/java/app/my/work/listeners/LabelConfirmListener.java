/*
 * Confirm button of a dialog on AddLableActivity: dismisses the dialog, then calls submitTag with
 * true, an empty string, the activity's current selectedTopic and two nulls.
 */
package app.my.work.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.work.AddLableActivity;

public class LabelConfirmListener implements View.OnClickListener {
    public final AddLableActivity activity;
    public final AlertDialog dialog;

    public LabelConfirmListener(AddLableActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.submitTag(true, "", activity.selectedTopic, null, null);
    }
}
