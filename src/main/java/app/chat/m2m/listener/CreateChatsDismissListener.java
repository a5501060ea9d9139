/*
 * Click handler that only dismisses the dialog it was built with and leaves the
 * CreateChatsActivity open. CreateChatsCloseListener, by contrast, also finishes the activity.
 */
package app.chat.m2m.listener;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;

public class CreateChatsDismissListener implements View.OnClickListener {

    public final CreateChatsActivity activity;
    public final AlertDialog dialog;

    public CreateChatsDismissListener(CreateChatsActivity createChatsActivity, AlertDialog alertDialog) {
        this.activity = createChatsActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
