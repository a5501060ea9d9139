/*
 * Click handler that finishes the given DialogSetMotherActivity and dismisses the given
 * AlertDialog. SubmitTextTask attaches it to the confirm button of its success notice.
 */
package app.account.action.task;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.DialogSetMotherActivity;

public class DialogCloseClickListener implements View.OnClickListener{

    public final DialogSetMotherActivity activity;
    public final AlertDialog dialog;

    public DialogCloseClickListener(DialogSetMotherActivity activity, AlertDialog dialog) {

        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        dialog.dismiss();
    }
}
