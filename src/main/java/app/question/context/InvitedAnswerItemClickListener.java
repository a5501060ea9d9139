/*
 * Toggles a contact's selection in the invite list and keeps the confirm button's label in step. A
 * tap looks up the row's user map by position. It skips rows that already show the invitation text
 * or whose map is empty. Otherwise it toggles the checkbox, records the state in
 * InviteContactsAdapter's static checkedStates and adjusts the activity's count. The confirm
 * button then shows the count, or is hidden once the count falls to zero.
 */
package app.question.context;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.question.InvitedanswerActivity;

import app.feed.ui.InviteContactsAdapter;
import app.feed.ui.ItemViewHolder;

import java.util.HashMap;

public class InvitedAnswerItemClickListener implements AdapterView.OnItemClickListener {
    public final InvitedanswerActivity activity;

    public InvitedAnswerItemClickListener(InvitedanswerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        HashMap<String, Object> _Map = activity.users.get(position);
        checkedListView(view, _Map, position);

    }

    private void checkedListView(View view, HashMap<String, Object> o, int p) {
        // Already invited or empty entries can't be selected
        if (view.findViewById(R.id.invitaion_text).getVisibility() == View.VISIBLE
                || o.size() < 1) {
            return;
        }

        // The view's tag must be an ItemViewHolder; the checkbox state after the toggle is the one
        // value used for both the map and the count.
        ItemViewHolder viewHolder = (ItemViewHolder) view
                .getTag();
        viewHolder.checkBox.toggle();
        InviteContactsAdapter.checkedStates.put(p,
                viewHolder.checkBox.isChecked());
        if (viewHolder.checkBox.isChecked()) {
            activity.count += 1;
        } else {
            activity.count -= 1;
        }

        // E.g. with a count of 3 the label reads the invite string plus "(3)"; at 0 the button is
        // hidden and its text reset to the bare string.
        if (activity.count > 0) {
            activity.confirmCount
                    .setVisibility(View.VISIBLE);
            activity.confirmCount
                    .setText(activity
                            .getString(R.string.invite)
                            + "("
                            + activity.count
                            + ")");

        } else {
            activity.confirmCount
                    .setVisibility(View.GONE);
            activity.confirmCount
                    .setText(activity
                            .getString(R.string.invite));
        }

    }
}
