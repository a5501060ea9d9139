/*
 * Popup item handler that opens MySharInvitefriendsActivity from the home list activity reached
 * through the loader, then dismisses the popup. The intent is explicit, naming the target class,
 * and is started from the activity itself.
 */
package app.tourist.dynamic;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.My.MySharInvitefriendsActivity;

public class InviteFriendsPopupClickListener implements View.OnClickListener {
    public final TouristHomeListLoader activity;
    public final PopupWindow popup;

    public InviteFriendsPopupClickListener(TouristHomeListLoader activity,PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.activity, MySharInvitefriendsActivity.class);
        activity.activity.startActivity(intent);
        popup.dismiss();
    }
}
