package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

public class InvitationClickListener implements View.OnClickListener {
    public final InvitationPresenter owner;

    public InvitationClickListener(InvitationPresenter owner) {
        this.owner = owner;
    }

    /**
     * Only tells the user the invitation was already sent. No request is made.
     */
    @Override
    public void onClick(View v) {
        owner.showMessage(owner.context.getString(R.string.Invitationalreadysend));
    }
}
