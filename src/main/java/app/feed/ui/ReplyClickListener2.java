/*
 * Click handler that only sends empty message 2345 to the owning adapter's handler, so that
 * handler must be set before any click.
 */
package app.feed.ui;

import android.view.View;

public class ReplyClickListener2 implements View.OnClickListener{
    public final UserListAdapter owner;

    public ReplyClickListener2(UserListAdapter invitationPresenter) {
        this.owner = invitationPresenter;
    }

    @Override
    public void onClick(View v) {
        owner.handler.sendEmptyMessage(2345);
    }
}
