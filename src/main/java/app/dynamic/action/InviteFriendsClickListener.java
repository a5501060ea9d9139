/*
 * Popup menu entry that opens InvitefriendsActivity, with the post's articleId as the "id" extra,
 * and then closes the popup.
 */
package app.dynamic.action;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

public class InviteFriendsClickListener implements View.OnClickListener {

    public final NociteEssayContextActivity activity;
    public final PopupWindow window;

    public InviteFriendsClickListener(NociteEssayContextActivity activity, PopupWindow winow) {
        this.activity = activity; this.window = winow;
    }

    @Override
    public void onClick(View v) {
        // articleId is read at click time, so it reflects the activity's value when the entry is
        // tapped, not when the menu was built.
        activity.startActivity(new Intent(activity, InvitefriendsActivity.class)
                .putExtra("id", activity.articleId));
        window.dismiss();
    }
}
