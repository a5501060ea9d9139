/*
 * Opens FullScreenActivity for one TeachingVideoFeedAdapter item. It passes the item's videoUri
 * and the tag DynamicDetailedActivity and starts the screen from the adapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenFullScreenVideoClickListener implements View.OnClickListener {
    public final TeachingVideoFeedAdapter outer;
    public final JSONObject video;

    public OpenFullScreenVideoClickListener(TeachingVideoFeedAdapter outer, JSONObject video) {
        this.outer = outer;
        this.video = video;
    }

    @Override
    public void onClick(View view) {
        // If videoUri is missing, no screen opens; the JSONException is only printed.
        try {
            Intent intent = new Intent(outer.activity, FullScreenActivity.class).putExtra("videoUri", video.getString("videoUri").toString()).putExtra("tag", "DynamicDetailedActivity");
            outer.activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
