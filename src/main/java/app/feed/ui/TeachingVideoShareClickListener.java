/*
 * Starts the feed adapter's share flow for a teaching video, passing its id, subject, content and
 * avatar with the type "teachingVideo".
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingVideoShareClickListener implements View.OnClickListener {
    public final FeedAdapter parent;
    public final JSONObject video;

    public TeachingVideoShareClickListener(FeedAdapter baseFeedAdapter, JSONObject jsonObject) {
        this.parent = baseFeedAdapter;
        this.video = jsonObject;
    }

    @Override
    public void onClick(View v) {
        JSONObject video = this.video;
        // If any of the four keys is missing, the JSONException is logged and no share starts.
        try {
            parent.startShareActivity(video.getString("id").toString(), video.getString("subject").toString(), video.getString("content").toString(), video.getString("avatar").toString(), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
