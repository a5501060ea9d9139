/*
 * Click handler that ends the InvitefriendsActivity given to it by calling finish on it, whichever
 * view was clicked.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

public class CloseInviteButtonClickListener implements View.OnClickListener {
    public final InvitefriendsActivity activity;

    public CloseInviteButtonClickListener(InvitefriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
