/*
 * Dismiss listener bound to a SendReadActivity whose onDismiss does nothing, so closing the dialog
 * triggers no extra action.
 */
package app.dynamic.action;

import android.content.DialogInterface;

import com.garvira.fennodex.presentation.view.activity.Dynamic.SendReadActivity;

public class SendReadDismissListener implements DialogInterface.OnDismissListener {

    public final SendReadActivity activity;

    public SendReadDismissListener(SendReadActivity sendReadActivity) {
        this.activity = sendReadActivity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
