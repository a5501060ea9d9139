/*
 * Click listener that dismisses the alert dialog it was built with; the activity is kept as a
 * field, but a click only closes the dialog.
 */
package app.chat.m2m.listener;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.M2mMsgActivity;

public class ChatDialogCloseListener implements View.OnClickListener {
    public final M2mMsgActivity activity;
    public final AlertDialog alertDialog;

    public ChatDialogCloseListener(M2mMsgActivity activity, AlertDialog alertDialog) {
        this.activity = activity;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
