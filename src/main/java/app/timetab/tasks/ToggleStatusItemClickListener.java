/*
 * Flips the "statu" value of the clicked date item between "0" and "1", then redraws the grid with
 * a new DateAdapter over the same list.
 */
package app.timetab.tasks;

import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.timetab.EditKechengModelActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ToggleStatusItemClickListener implements AdapterView.OnItemClickListener {
    public final EditKechengModelActivity activity;

    public ToggleStatusItemClickListener(EditKechengModelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
        final JSONObject currentItem = activity.dateItems.get(position);
        try {
            // Only "0" becomes "1"; any other value becomes "0". A missing key throws a
            // JSONException, which is printed, and the grid is still rebuilt.
            if (currentItem.getString("statu").equals("0")) {
                currentItem.put("statu", "1");
            } else {
                currentItem.put("statu", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.dateGridView.setAdapter(activity.new DateAdapter(activity.dateItems));
    }
}
