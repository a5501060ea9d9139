/*
 * Opens InvitefriendsActivity with the post id as the "id" extra, then closes the popup the choice
 * was made from.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

public class InviteFriendClickListener implements View.OnClickListener {
    public final EssayAdapter adapter;
    public final String id;
    public final PopupWindow window;

    public InviteFriendClickListener(EssayAdapter ref, String id, PopupWindow dialog) {
        this.adapter = ref;
        this.id = id;
        this.window = dialog;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity, InvitefriendsActivity.class).putExtra("id", id));
        // Dismissed after startActivity, so the popup closes while the new screen is already on
        // its way.
        window.dismiss();
    }
}
