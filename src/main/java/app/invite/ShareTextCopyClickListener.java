/*
 * When clicked, passes the text fixed at construction to the invite tab's translate dialog, with
 * the false flag used across the invite listeners.
 */
package app.invite;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

public class ShareTextCopyClickListener implements View.OnClickListener {
    public final InviteTabActivity activity;
    public final String text;

    public ShareTextCopyClickListener(InviteTabActivity inviteTabActivity,
                               String text) {
        this.activity = inviteTabActivity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.showTranslateDialog(false, text);
    }
}
