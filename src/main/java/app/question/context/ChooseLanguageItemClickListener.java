/*
 * Handles taps on the language list so that at most two languages stay checked. Each tap toggles
 * the row's checkbox, stores the new state in the adapter's static checkedMap under the row
 * position, and moves the activity's initialCount to match. When two are already checked, a tap on
 * an unchecked row only shows a toast.
 */
package app.question.context;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.ChooselanguaeActivity;

import app.feed.ui.CheckableListAdapter;
import app.feed.ui.ItemViewHolder;
import app.fennodex.core.AppUtils2;

public class ChooseLanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final ChooselanguaeActivity activity;

    public ChooseLanguageItemClickListener(ChooselanguaeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View v, int p, long arg3) {
        // The row view must carry its ItemViewHolder as its tag; the cast fails for a row tagged
        // with anything else.
        ItemViewHolder viewHolder = (ItemViewHolder) v.getTag();
        // Below two, any click toggles the row, and initialCount moves by one so it stays equal to
        // the number of checked rows.
        if (activity.initialCount < 2) {
            viewHolder.checkBox.toggle();
            CheckableListAdapter.checkedMap.put(p, viewHolder.checkBox.isChecked());

            if (viewHolder.checkBox.isChecked()) {
                activity.initialCount += 1;
            } else {
                activity.initialCount -= 1;
            }
        } else {
            // At the limit only unchecking is allowed
            if (viewHolder.checkBox.isChecked()) {
                viewHolder.checkBox.toggle();
                CheckableListAdapter.checkedMap.put(p, viewHolder.checkBox.isChecked());

                // The row was checked before the toggle, so this test is false and the count
                // drops, e.g. from 2 to 1, which sends the next tap back through the first branch.
                if (viewHolder.checkBox.isChecked()) {
                    activity.initialCount += 1;
                } else {
                    activity.initialCount -= 1;
                }
            } else {
                AppUtils2.showLongToastCharSequence(activity.getString(R.string.tip_learning_choosenomorethantwo));
            }
        }
    }
}
