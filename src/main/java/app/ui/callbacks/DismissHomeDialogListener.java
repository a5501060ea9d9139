/*
 * Closes the dialog held in UserHomeActivity's dialog field on click, reading the field at click
 * time, so it closes whichever dialog is stored there then.
 */
package app.ui.callbacks;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.User.UserHomeActivity;

public class DismissHomeDialogListener
implements View.OnClickListener {
    public final UserHomeActivity activity;

    public DismissHomeDialogListener(UserHomeActivity userHomeActivity) {
        this.activity = userHomeActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.dialog.dismiss();
    }
}
