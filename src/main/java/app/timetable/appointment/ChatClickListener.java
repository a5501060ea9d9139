/*
 * Handles the confirm button of the dialog shown after an appointment is accepted. It closes the
 * dialog, opens a one-to-one chat with the contract's sid and finishes the contract details
 * activity.
 */
package app.timetable.appointment;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.im.activity.ChatActivity;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONException;

public class ChatClickListener implements View.OnClickListener {
    public final ContractDialogManager manager;
    public final AlertDialog dialog;

    public ChatClickListener(ContractDialogManager manager, AlertDialog dialog) {
        this.manager = manager;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        try {
            manager.activity.startActivity(new Intent(manager.activity, ChatActivity.class).putExtra("identify", manager.activity.contract.getString("sid")).
                    putExtra("type", TIMConversationType.C2C));
            // Finishing only follows a successful start; if sid is missing, the JSONException
            // skips both steps and the activity stays open.
            manager.activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
