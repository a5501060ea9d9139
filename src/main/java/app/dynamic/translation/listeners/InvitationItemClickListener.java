/*
 * Toggles a contact row's checkbox when the row is tapped, and keeps the activity's selectedCount
 * and its invite button label in step. A tap does nothing when the row's invitaion_text view is
 * visible or when the row's item map is empty. Otherwise the new checked state is stored by
 * position in the adapter's static checkedStates map, which InvitationSendClickListener later
 * walks.
 */
package app.dynamic.translation.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.InvitationTandlationActivity;

import app.feed.ui.InviteContactsAdapter;
import app.feed.ui.ItemViewHolder;
import app.helper.AppHelper;

import java.util.HashMap;

public class InvitationItemClickListener implements AdapterView.OnItemClickListener {
    public final InvitationTandlationActivity activity;

    public InvitationItemClickListener(InvitationTandlationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> stringObjectHashMap = activity.userItems.get(position);
        TextView textView = (TextView) view.findViewById(R.id.invitaion_text);
        if (textView.getVisibility() != View.VISIBLE) {
            if (stringObjectHashMap.size() >= 1) {
                // The row view's tag must be an ItemViewHolder, or this cast throws.
                ItemViewHolder holder = (ItemViewHolder) view.getTag();
                holder.checkBox.toggle();
                InviteContactsAdapter.checkedStates.put(position, holder.checkBox.isChecked());
                //更新buttom文字
                if (holder.checkBox.isChecked()) {
                    activity.selectedCount++;
                } else {
                    activity.selectedCount--;
                }

                // With 3 selected, the view is shown with the invite string followed by "(3)". At
                // 0 it is hidden and reset to the bare invite string.
                if (activity.selectedCount > 0) {
                    activity.confirmCountView.setVisibility(View.VISIBLE);
                    AppHelper.appendIntAndSetText(new StringBuilder()
                            .append(activity.getString(R.string.invite)).append("("), activity.selectedCount, ")", activity.confirmCountView);
                } else {
                    activity.confirmCountView.setVisibility(View.GONE);
                    activity.confirmCountView.setText(activity.getString(R.string.invite));
                }
            }
        }
    }
}
