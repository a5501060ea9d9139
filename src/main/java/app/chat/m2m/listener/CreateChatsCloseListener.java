/*
 * Click handler that dismisses the given dialog and then finishes the CreateChatsActivity.
 * Dismissing first keeps the dialog's window from staying attached to an activity that is already
 * finishing.
 */
package app.chat.m2m.listener;

import android.app.AlertDialog;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Chat.CreateChatsActivity;

public class CreateChatsCloseListener implements View.OnClickListener {

    public final CreateChatsActivity activity;
    public final AlertDialog dialog;

    public CreateChatsCloseListener(CreateChatsActivity createChatsActivity, AlertDialog alertDialog) {
        this.activity = createChatsActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();

    }
}
