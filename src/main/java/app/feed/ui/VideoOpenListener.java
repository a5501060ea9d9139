/*
 * Click handler that opens FullScreenActivity from the feed adapter's context, passing an item's
 * "videoUri" and a "tag" extra naming DynamicDetailedActivity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoOpenListener implements View.OnClickListener {
    public final FeedAdapter host;
    public final JSONObject data;

    public VideoOpenListener(FeedAdapter userItemAdapter, JSONObject data) {
        this.host = userItemAdapter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        try {
            // A missing "videoUri" throws before startActivity, so nothing opens and only the
            // stack trace is printed.
            host.context.startActivity(new Intent(host.context, FullScreenActivity.class)
                    .putExtra("videoUri", data.getString("videoUri").toString())
                    .putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
