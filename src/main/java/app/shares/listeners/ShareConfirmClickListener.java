package app.shares.listeners;

import android.app.AlertDialog;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

import app.fennodex.core.AppUtils2;

public class ShareConfirmClickListener implements View.OnClickListener {
    private final SharingChannelsActivity activity;
    private final EditText input;
    private final AlertDialog dialog;
    private final int position;

    public ShareConfirmClickListener(SharingChannelsActivity activity, EditText input, AlertDialog dialog, int position) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
        this.position =position;
    }

    @Override
    public void onClick(View v) {
        AppUtils2.hideKeyboardFromView(input);
        dialog.dismiss();
        Message msg = new Message();
        msg.what = 994999;
        msg.arg1 = position;
        String str = input.getText().toString();
        // secondaryId is stored before the message is posted, so it is already set when the handler
        // runs; arg1 carries the position given at construction.
        activity.secondaryId=str;
        activity.handler.sendMessage(msg);
    }
}
