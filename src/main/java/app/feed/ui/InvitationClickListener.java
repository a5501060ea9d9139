/*
 * Click handler that only shows the owner adapter's error dialog with the Invitationalreadysend
 * text, read through the owner's activity at click time.
 */
package app.feed.ui;

import android.view.View;

import com.garvira.fennodex.R;

public class InvitationClickListener implements View.OnClickListener {
    public final UserListAdapter owner;

    public InvitationClickListener(UserListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showErrorDialog(owner.activity.getString(R.string.Invitationalreadysend));
    }
}
