/*
 * Click handler that finishes the InvitefriendsActivity passed to its constructor. It behaves the
 * same as CloseInviteButtonClickListener and ignores the clicked view.
 */
package app.dynamic.action;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

public class CloseInviteClickListener implements View.OnClickListener {
    public final InvitefriendsActivity activity;

    public CloseInviteClickListener(InvitefriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
