/*
 * Opens LSDetailActivity for the tapped all-match row, passing that row's "videoId" as the "id"
 * extra.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AllMatchItemClickListener implements AdapterView.OnItemClickListener {
    public final LSAllMatchActivity activity;

    public AllMatchItemClickListener(LSAllMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes jsonObjects directly, so adapter rows must stay in the same
        // order as that list.
        JSONObject jsonObject = activity.jsonObjects.get(position);
        try {
            activity.startActivity(
                    new Intent(activity, LSDetailActivity.class)
                            .putExtra("id", jsonObject.getString("videoId"))
            );
        } catch (JSONException e) {
            // If "videoId" is missing, only the stack trace is printed and no screen opens.
            e.printStackTrace();
        }
    }
}
