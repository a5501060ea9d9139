/*
 * Grid click handler for the weekday detail screen. It flips a slot's "enabled" flag between 0 and
 * 1 in place and refreshes the grid. It relies on the slotArray, slots and gridAdapter that
 * LoadWeekDetailTask set up.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleEnabledItemClickListener implements AdapterView.OnItemClickListener {

    public final LoadWeekDetailTask owner;

    public ToggleEnabledItemClickListener(LoadWeekDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // position indexes slotArray directly, which works because slots was filled in the
            // same order.
            JSONObject item = owner.activity.slotArray.getJSONObject(position);
            int enabled = item.getInt("enabled");
            // Only 0 becomes 1. Any other value, such as 1 or 2, becomes 0.
            if (enabled == 0) {
                item.put("enabled", 1);
            } else {
                item.put("enabled", 0);
            }
            // The item is put back at the same index, so the order and the grid positions stay the
            // same.
            owner.activity.slots.remove(position);
            owner.activity.slots.add(position, item);
            owner.activity.gridAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

}
