/*
 * Starts an invitation share from the invite tab, with the stored user avatar as its image.
 */
package app.invite;

import android.view.View;

import com.garvira.fennodex.presentation.view.activity.invite.InviteTabActivity;

import app.media.files.PrefsStore;

public class InviteShareClickListener implements View.OnClickListener {
    public final InviteTabActivity activity;

    public InviteShareClickListener( InviteTabActivity inviteTabActivity) {
        this.activity = inviteTabActivity;
    }

    @Override
    public void onClick(View v) {
        // Reads "avatar" from the "user_info" preferences, falling back to an empty string when
        // none is stored.
        String kefuavatar =new PrefsStore("user_info").get2("avatar","").toString();
        activity. shareContentWithImage("","","InviteTabActivity",kefuavatar,"invitation");
    }
}
