/*
 * When clicked, shows the text given at construction in the invite tab's translate dialog, with
 * the same false flag the other invite listeners pass.
 */
package app.invite;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

public class ShareTextClickListener implements View.OnClickListener {
    public final InviteTabActivity activity;
    public final String text;

    public ShareTextClickListener(InviteTabActivity inviteTabActivity,
                           String text) {
        this.activity = inviteTabActivity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        activity.showTranslateDialog(false, text);
    }
}
