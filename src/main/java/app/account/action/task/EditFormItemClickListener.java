/*
 * Makes the area list act as a single choice. A tap toggles that row, clears every other row's
 * flag in the shared CheckableListAdapter.checkedMap, and stores the chosen index in
 * EditFormActivity.selectedIndex, or -1 when the row ends unchecked.
 */
package app.account.action.task;

import android.view.View;
import android.widget.AdapterView;

import app.feed.ui.CheckableListAdapter;
import app.feed.ui.ItemViewHolder;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.EditFormActivity;

public class EditFormItemClickListener implements AdapterView.OnItemClickListener {
    public final EditFormActivity activity;

    public EditFormItemClickListener(EditFormActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // The toggle runs first, so the row's new state survives the reset loop and is written
        // back below.
        holder.checkBox.toggle();
        for (int i = 0; i < activity.names.size(); i++) {
            CheckableListAdapter.checkedMap.put(i, false);
        }
        // Drops the first entry of selectedAreas, if there is one; nothing is added here.
        if (activity.selectedAreas.size() >= 1) {
            activity.selectedAreas.remove(0);
        }
        CheckableListAdapter.checkedMap.put(position, holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            // initialIndex goes up by one on a check and down by one on an uncheck.
            activity.initialIndex++;
            EditFormActivity.selectedIndex = position;
        } else {
            activity.initialIndex--;
            EditFormActivity.selectedIndex = -1;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
