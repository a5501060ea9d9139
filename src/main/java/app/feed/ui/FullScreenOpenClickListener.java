/*
 * Opens FullScreenActivity for a teaching-video item, passing the item's "videoUri" and a "tag"
 * extra set to the fixed string "DynamicDetailedActivity".
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FullScreenOpenClickListener implements View.OnClickListener {
    public final TeachingVideoFeedAdapter host;
    public final JSONObject json;

    public FullScreenOpenClickListener(TeachingVideoFeedAdapter host, JSONObject json) {
        this.host = host;
        this.json = json;
    }

    @Override
    public void onClick(View view) {
        try {
            // A missing "videoUri" makes getString throw. The catch only logs, so nothing opens.
            host.activity.startActivity(new Intent(host.activity, FullScreenActivity.class).putExtra("videoUri", json.getString("videoUri").toString()).putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
