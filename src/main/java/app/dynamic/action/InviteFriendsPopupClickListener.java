/*
 * Popup click handler that opens InvitefriendsActivity for the current post. It puts the
 * activity's articleId in the "id" extra, then dismisses the popup so it does not stay over the
 * screen.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.EssayContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

public class InviteFriendsPopupClickListener implements View.OnClickListener {
    public final EssayContextActivity activity;
    public final PopupWindow popup;

    public InviteFriendsPopupClickListener(EssayContextActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, InvitefriendsActivity.class).putExtra("id", activity.articleId));
        popup.dismiss();
    }
}
