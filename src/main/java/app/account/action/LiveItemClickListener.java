/*
 * Makes the live-area list single-choice: a tap toggles the tapped row's checkbox, marks every row
 * unchecked in the shared checkedMap, writes the tapped row's new state back, and records the
 * choice in the static LiveActivity.pos before redrawing.
 */
package app.account.action;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LiveActivity;

import app.feed.ui.CheckableListAdapter;
import app.feed.ui.ItemViewHolder;

public class LiveItemClickListener implements AdapterView.OnItemClickListener {
    private final LiveActivity activity;

    public LiveItemClickListener(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        holder.checkBox.toggle();
        // Every position is set false first, so after the put below at most the tapped row is
        // true; e.g. row 2 checked, tap row 4, the map ends with only row 4 true.
        for (int i = 0; i < activity.arrayList.size(); i++) {
            CheckableListAdapter.checkedMap.put(i, false);
        }
        // Drops the previous pick from choosearrayList, if there is one.
        if (activity.choosearrayList.size() >= 1) {
            activity.choosearrayList.remove(0);
        }
        CheckableListAdapter.checkedMap.put(position, holder.checkBox.isChecked());
        if (holder.checkBox.isChecked()) {
            // index goes up on a check and down on an uncheck, following the tapped box's new
            // state.
            activity.index++;
            // pos is static; -1 means nothing is chosen.
            LiveActivity.pos = position;
        } else {
            LiveActivity.pos = -1;
            activity.index--;
        }
        activity.adapter.notifyDataSetChanged();
    }
}
