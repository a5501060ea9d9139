/*
 * On click, reads id, subject, content and avatar from the row's JSON and passes them to the
 * owning TeachingVideoFeedAdapter's startShare with the kind teachingVideo; if any key is missing,
 * the JSONException is logged and no share starts.
 */
package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareVideoClickListener implements View.OnClickListener {
    public final TeachingVideoFeedAdapter owner;
    public final JSONObject data;

    public ShareVideoClickListener(TeachingVideoFeedAdapter owner, JSONObject data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.startShare(data.getString("id").toString(), data.getString("subject").toString(), data.getString("content").toString(), data.getString("avatar").toString(), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
