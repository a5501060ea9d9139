package app.invitation.task;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.PublicinvitationTabActivity;

/**
 * Forwards the click, with the clicked view, to the tab activity's OnSend11.
 */
public class SendInvitationClickListener2 implements View.OnClickListener {

    public final PublicinvitationTabActivity invitationActivity;

    public SendInvitationClickListener2(PublicinvitationTabActivity activity) {
        this.invitationActivity = activity;
    }

    @Override
    public void onClick(View v) {
        invitationActivity.OnSend11(v);
    }

}
