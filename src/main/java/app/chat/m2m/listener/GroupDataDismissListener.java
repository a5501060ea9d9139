/*
 * Click handler for GroupDataActivity that only dismisses the dialog passed to its constructor.
 * The activity stays open and its state is not changed by the click.
 */
package app.chat.m2m.listener;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.GroupDataActivity;

public class GroupDataDismissListener implements View.OnClickListener {
    public final GroupDataActivity activity;
    public final AlertDialog dialog;

    public GroupDataDismissListener(GroupDataActivity groupDataActivity, AlertDialog alertDialog) {
        this.activity = groupDataActivity;
        this.dialog = alertDialog;

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
