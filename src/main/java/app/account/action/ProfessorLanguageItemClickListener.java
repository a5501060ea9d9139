/*
 * Toggles a language row on the professor-language list while keeping at most five checked. The
 * row's ItemViewHolder comes from the view's tag. Each toggle is written by position to the static
 * CheckableListAdapter.checkedMap and moves activity.teachLangCount up or down.
 */
package app.account.action;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.ProfessorLanguageActivity;

import app.feed.ui.CheckableListAdapter;
import app.feed.ui.ItemViewHolder;
import app.fennodex.core.AppUtils2;

public class ProfessorLanguageItemClickListener implements AdapterView.OnItemClickListener {
    public final ProfessorLanguageActivity activity;

    public ProfessorLanguageItemClickListener(ProfessorLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // Below five, any row toggles freely. At five, a checked row can still be unchecked, but
        // tapping an unchecked row shows the limit toast instead. For example, with the count at
        // 5, tapping a checked row unchecks it and drops the count to 4.
        if (activity.teachLangCount < 5) {
            holder.checkBox.toggle();
            CheckableListAdapter.checkedMap.put(position, holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                activity.teachLangCount++;
            } else {
                activity.teachLangCount--;
            }
        } else {
            if (holder.checkBox.isChecked()) {
                holder.checkBox.toggle();
                CheckableListAdapter.checkedMap.put(position, holder.checkBox.isChecked());
                if (holder.checkBox.isChecked()) {
                    activity.teachLangCount++;
                } else {
                    activity.teachLangCount--;
                }
            } else {
                AppUtils2.showLongToastCharSequence(activity.getString(R.string.tip_learning_choosenomorethanfive));
            }
        }
    }
}
