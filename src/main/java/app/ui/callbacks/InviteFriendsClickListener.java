/*
 * Opens MySharInvitefriendsActivity from SocialActivity, then dismisses the popup the listener was
 * given.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.User.SocialActivity;

public class InviteFriendsClickListener
implements View.OnClickListener {
    public final SocialActivity activity;
    public final PopupWindow popupWindow;

    public InviteFriendsClickListener(SocialActivity socialActivity, PopupWindow popupWindow) {
        this.activity = socialActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, MySharInvitefriendsActivity.class);
        this.activity.startActivity(intent);
        // The popup is closed after the activity launch is requested, on every click.
        this.popupWindow.dismiss();
    }
}
