/*
 * Click handler that dismisses the AlertDialog passed to its constructor. The GrpMsgActivity it
 * also holds is left open and untouched by the click.
 */
package app.chat.m2m.listener;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

public class GrpMsgDismissListener implements View.OnClickListener {

    public final GrpMsgActivity activity;
    public final AlertDialog dialog;

    public GrpMsgDismissListener(GrpMsgActivity grpMsgActivity, AlertDialog alertDialog) {
        this.activity = grpMsgActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
