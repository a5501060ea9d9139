/*
 * Forwards a tab's click, together with the clicked view, to the activity's OnSend11 handler; the
 * listener keeps no state beyond that activity.
 */
package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

public class TabSendInvitationClickListener implements View.OnClickListener {

    public final PublicinvitationTabActivity invitationActivity;

    public TabSendInvitationClickListener(PublicinvitationTabActivity activity) {
        this.invitationActivity = activity;
    }

    @Override
    public void onClick(View v) {
        invitationActivity.OnSend11(v);
    }

}
