/*
 * Acts on every contact checked in the invite list, then shows a dialog saying the invitations
 * were issued. It walks InviteContactsAdapter.checkedStates, filled by
 * InviteFriendsItemClickListener, and starts one VideoPageLoader per checked position with that
 * contact's tag as member id. The dialog's confirm button is wired to InviteConfirmClickListener.
 */
package app.dynamic.action;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import app.feed.ui.InviteContactsAdapter;
import app.helper.AppHelper;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

import java.util.HashMap;

public class InviteFriendsSubmitClickListener implements View.OnClickListener {
    public final InvitefriendsActivity activity;

    public InviteFriendsSubmitClickListener(InvitefriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        HashMap<Integer, Boolean> map = InviteContactsAdapter.checkedStates;
        // Keys are read as positions 0 to size minus one; a map holding positions 0, 1 and 2
        // checks exactly those three.
        for (int i = 0; i < map.size(); i++) {
            if (map.get(i)) {
                // The position indexes contacts directly, so contacts must be in the same order as
                // the rows the checkboxes were set on.
                String memberId = this.activity.contacts.get(i).tag;
                InvitefriendsActivity activity = this.activity;
                new VideoPageLoader(activity, memberId).execute();
            }
        }

        InvitefriendsActivity activity2 = this.activity;
        String inText = activity2.getString(R.string.Invitationletterissued);
        InvitefriendsActivity activity = this.activity;
        // The dialog is shown at once, without waiting for the loaders to finish.
        final AlertDialog dialog = new AlertDialog.Builder(activity, R.style.newdialgsss).create();
        //点击外面不消失
        dialog.setCanceledOnTouchOutside(false);
        // show() comes before getWindow().setContentView, so the custom layout is set on a window
        // that already exists.
        dialog.show();
        Window dialogmsg = dialog.getWindow();
        dialogmsg.setContentView(R.layout.alertdialog_activity);
        TextView dialog_text = (TextView) dialogmsg.findViewById(R.id.alerdialg_text);

        // Sets the message text and sets the quxiaos view to GONE, so only the queren button
        // remains.
        AppHelper.setTextAndWindowChild(dialog_text, inText, dialogmsg, R.id.quxiaos, View.GONE);

        ((TextView) dialogmsg.findViewById(R.id.queren)).setText(R.string.Knowthe);
        final InvitefriendsActivity activity3 = activity;
        dialogmsg.findViewById(R.id.queren).setOnClickListener(new InviteConfirmClickListener(activity3, dialog));
    }
}
