/*
 * Opens SendInvitaionActivity from the owner fragment's activity with extra "tag" set to "2", then
 * closes the dialog.
 */
package app.dynamic.feed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.publicinvitation.SendInvitaionActivity;

public class InviteClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final DynamicFeedFragment owner;

    public InviteClickListener(DynamicFeedFragment owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // owner.getActivity() supplies the context, so the fragment must still be attached when
        // the click arrives.
        Intent intent = new Intent(owner.getActivity(), SendInvitaionActivity.class);
        intent.putExtra("tag", "2");
        owner.startActivity(intent);
        dialog.dismiss();
    }
}
