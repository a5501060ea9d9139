/*
 * Click handler that closes the dialog held in its BaseTalkActivity's dialog field, which must
 * already be set.
 */
package app.presentation.base;

import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final BaseTalkActivity activity;

    public DismissDialogListener(BaseTalkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dialog.dismiss();
    }
}
