/*
 * Click handler that forwards the clicked view to InvitaionListActivity.OnSend, leaving all send
 * logic to the activity.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.InvitaionListActivity;

public class SendInvitationClickListener implements View.OnClickListener{
    public final InvitaionListActivity activity;
    public SendInvitationClickListener(InvitaionListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.OnSend(v);
    }
}
