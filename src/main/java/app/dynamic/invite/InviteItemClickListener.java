/*
 * Handles taps on rows of the invite contact list. A row whose invitation label is visible is
 * ignored. Any other row flips its checkbox, stores the new state in the adapter's shared
 * checkedStates map under the row position, and moves the activity's selection count up or down.
 * The count then sets the share button's label.
 */
package app.dynamic.invite;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.readme.InvitereadmeActivity;

import app.feed.ui.InviteContactsAdapter;
import app.feed.ui.ItemViewHolder;
import app.helper.AppHelper;

public class InviteItemClickListener implements AdapterView.OnItemClickListener {
    public final InvitereadmeActivity activity;

    public InviteItemClickListener(InvitereadmeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView invitaion_text = view.findViewById(R.id.invitaion_text);
        // 已邀请的条目不可选择
        if (invitaion_text.getVisibility() != View.VISIBLE) {
            // The row's tag must be an ItemViewHolder, or the cast throws.
            ItemViewHolder holder = (ItemViewHolder) view.getTag();

            holder.checkBox.toggle();
            // checkedStates is keyed by list position, and the share click later reads it back by
            // position to pick contacts.
            InviteContactsAdapter.checkedStates.put(position, holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                activity.count++;
            } else {
                activity.count--;
            }

            // With three rows checked, the label reads the share string followed by "(3)". At zero
            // it is hidden and reset to the bare share string.
            if (activity.count > 0) {
                activity.countText.setVisibility(View.VISIBLE);
                AppHelper.appendIntAndSetText(
                        new StringBuilder().append(activity.getString(R.string.share)).append("("),
                        activity.count,
                        ")",
                        activity.countText);
            } else {
                activity.countText.setVisibility(View.GONE);
                activity.countText.setText(activity.getString(R.string.share));
            }
        }
    }
}
