/*
 * Handles taps in the mother-tongue list as a single choice. The row named with the localized
 * "other" string is the one exception: it opens DialogSetMotherActivity for free text instead of
 * being checked.
 */
package app.account.action.task;

import android.content.Intent;
import android.view.View;

import app.feed.ui.CheckableListAdapter;
import app.feed.ui.ItemViewHolder;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.DialogSetMotherActivity;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.MotherTongueActivity;

public class MotherTongueItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final MotherTongueActivity activity;

    public MotherTongueItemClickListener(MotherTongueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View view, final int position, long id) {
        // The row is matched by its displayed name, the same string LoadMotherTongueTask appends
        // as the last entry.
        if (activity.languageNames.get(position).equals(activity.getString(R.string.other))) {
            activity.startActivity(new Intent(activity, DialogSetMotherActivity.class));
        } else {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            holder.checkBox.toggle();
            // Every row's flag in the shared checkedMap is cleared, and then only the tapped row
            // gets its toggled state back, so at most one row stays checked.
            for (int i = 0; i < activity.languageNames.size(); i++) {
                CheckableListAdapter.checkedMap.put(i, false);
            }
            if (activity.selectedLanguages.size() >= 1) {
                // Drops the first selected language, if any; nothing is added here.
                activity.selectedLanguages.remove(0);
            }
            CheckableListAdapter.checkedMap.put(position, holder.checkBox.isChecked());
            // selectedIndex is set to the tapped position even when this tap unchecks the row.
            MotherTongueActivity.selectedIndex = position;
            if (holder.checkBox.isChecked()) {
                // lastPosition goes up by one on a check and down by one on an uncheck.
                activity.lastPosition++;
            } else {
                activity.lastPosition--;
            }
            activity.adapter.notifyDataSetChanged();
        }
    }
}
