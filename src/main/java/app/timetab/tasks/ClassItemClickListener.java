/*
 * Item click handler for the list in MyClassActivity. It takes the lesson JSON at the clicked
 * position and opens ContractdetailsActivity with that lesson's "id" as an extra.
 */
package app.timetab.tasks;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.timetab.ContractdetailsActivity;
import com.garvira.fennodex.presentation.view.activity.timetab.MyClassActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassItemClickListener implements AdapterView.OnItemClickListener {
    public final MyClassActivity activity;

    public ClassItemClickListener(MyClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i indexes activity.lessons directly, so that list must be in the same order as
        // the adapter's items.
        JSONObject jsonObject = activity.lessons.get(i);
        Intent intent = new Intent(activity, ContractdetailsActivity.class);
        // A lesson without an "id" still opens the screen, just without the extra.
        try {
            intent.putExtra("id", jsonObject.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.startActivity(intent);
    }
}
