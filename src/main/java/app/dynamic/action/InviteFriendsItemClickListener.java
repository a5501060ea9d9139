/*
 * Toggles the selection of one contact in the invite list and keeps the activity's selection count
 * and Invite button label in step. The checked state is written into the static
 * InviteContactsAdapter.checkedStates under the row position, which
 * InviteFriendsSubmitClickListener later reads.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.feed.ui.InviteContactsAdapter;
import app.feed.ui.ItemViewHolder;
import app.helper.AppHelper;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.InvitefriendsActivity;

import java.util.HashMap;

public class InviteFriendsItemClickListener implements AdapterView.OnItemClickListener {
    public final InvitefriendsActivity activity;

    public InviteFriendsItemClickListener(InvitefriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> contact = this.activity.friendList.get(position);
        // Rows whose invitation text is visible are skipped, so only rows with that text hidden
        // can be toggled.
        if (((TextView) view.findViewById(R.id.invitaion_text)).getVisibility() != View.VISIBLE) {
            // An empty contact map is also ignored.
            if (contact.size() >= 1) {
                InvitefriendsActivity activity = this.activity;
                ItemViewHolder viewHolder = (ItemViewHolder) view.getTag();
                // The checkbox lives in the row's ItemViewHolder taken from the view tag; its new
                // state is stored under the row position.
                viewHolder.checkBox.toggle();
                InviteContactsAdapter.checkedStates.put(position, viewHolder.checkBox.isChecked());
                if (viewHolder.checkBox.isChecked()) {
                    // selectedCount moves by exactly one per toggle, up when checked and down when
                    // unchecked.
                    activity.selectedCount++;
                } else {
                    activity.selectedCount--;
                }
                if (activity.selectedCount > 0) {
                    activity.confirmCount.setVisibility(View.VISIBLE);
                    // With 3 selected, the label becomes the invite string followed by "(3)".
                    AppHelper.appendIntAndSetText(new StringBuilder(activity.getString(R.string.invite)).append("("), activity.selectedCount, ")", activity.confirmCount);
                } else {
                    // At zero the button is hidden and its label reset to the plain invite string.
                    activity.confirmCount.setVisibility(View.GONE);
                    activity.confirmCount.setText(activity.getString(R.string.invite));
                }
            }
        }
    }
}
