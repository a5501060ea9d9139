/*
 * Dismiss listener tied to a SendDynamicActivity; its onDismiss body is empty, so closing the
 * dialog triggers no follow-up step.
 */
package app.account.action;

import android.content.DialogInterface;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.SendDynamicActivity;

public class SendDynamicDismissListener implements DialogInterface.OnDismissListener {

    public final SendDynamicActivity activity;

    public SendDynamicDismissListener(SendDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }
}
