/*
 * Cancels the share note dialog. The soft keyboard is hidden from the input and then the dialog is
 * dismissed; unlike ShareConfirmClickListener, it reads no text and sends no handler message.
 */
package app.shares.listeners;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.fennodex.core.AppUtils2;

public class ShareCancelClickListener implements View.OnClickListener {
    private final AlertDialog dialog;
    private final SharingChannelsActivity activity;
    private final EditText input;

    public ShareCancelClickListener(SharingChannelsActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.hideKeyboardFromView(input);
        dialog.dismiss();
    }
}
