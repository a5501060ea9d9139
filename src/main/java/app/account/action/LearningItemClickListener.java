/*
 * Handles taps in the learning-language list, keeping the activity's selected_no count and the
 * static CheckableListAdapter.checkedMap in step with each row's checkbox, and capping the choice
 * at five languages.
 */
package app.account.action;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.LearningActivity;

import app.feed.ui.CheckableListAdapter;
import app.feed.ui.ItemViewHolder;
import app.fennodex.core.AppUtils2;

public class LearningItemClickListener implements AdapterView.OnItemClickListener {
    private final LearningActivity activity;

    public LearningItemClickListener(LearningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // Below five picks any row toggles freely; the count rises when the box ends up checked
        // and falls when it ends up unchecked.
        if (activity.selected_no < 5) {
            holder.checkBox.toggle();
            // checkedMap is keyed by list position, and the save listener reads it back by the
            // same index to pair names with ids.
            CheckableListAdapter.checkedMap.put(position, holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                activity.selected_no++;
            } else {
                activity.selected_no--;
            }
        } else if (holder.checkBox.isChecked()) {
            holder.checkBox.toggle();
            CheckableListAdapter.checkedMap.put(position, holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                activity.selected_no++;
            } else {
                activity.selected_no--;
            }
        } else {
            AppUtils2.showLongToastCharSequence(activity.getString(R.string.tip_learning_choosenomorethanfive));
        }
    }
}
