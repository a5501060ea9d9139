/*
 * Toggles a contact's checkbox when a list row is clicked and keeps a running count of checked
 * rows, showing the save button while the count is above zero. The checked state goes into
 * InviteContactsAdapter's static checkedStates map, keyed by row position.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.timetab.AppointmentActivity;

import app.feed.ui.InviteContactsAdapter;
import app.feed.ui.ItemViewHolder;

import java.util.HashMap;

public class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    public final AppointmentActivity activity;

    public SelectionItemClickListener(AppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, Object> item = activity.appointments.get(position);
        // Rows whose invitaion_text view is visible, or whose appointment map is empty, are
        // ignored.
        if (((TextView) view.findViewById(R.id.invitaion_text)).getVisibility() != View.VISIBLE &&
                item.size() >= 1) {
            ItemViewHolder holder = (ItemViewHolder) view.getTag();
            holder.checkBox.toggle();
            InviteContactsAdapter.checkedStates.put(position, holder.checkBox.isChecked());
            if (holder.checkBox.isChecked()) {
                ++activity.currentPosition;
            } else {
                --activity.currentPosition;
            }
            // Example: checking two rows and then unchecking one leaves currentPosition at 1, so
            // title_layout_save stays visible. Unchecking the last one brings it to 0 and hides
            // it.
            if (activity.currentPosition > 0) {
                activity.findViewById(R.id.title_layout_save).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.title_layout_save).setVisibility(View.GONE);
            }
        }
    }
}
