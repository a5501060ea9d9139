package app.feed.ui;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * On click, reads the video's id, subject, content and avatar and hands them to the adapter's
 * share routine, tagged as a teaching video.
 */
public class VideoShareClickListener implements View.OnClickListener {

    public final TeachingVideoFeedAdapter owner;
    public final JSONObject json;

    public VideoShareClickListener(TeachingVideoFeedAdapter owner, JSONObject json) {
        this.owner = owner;
        this.json = json;
    }

    @Override
    public void onClick(View v) {
        try {
            // All four keys must be present: if any is missing, getString throws before startShare
            // is called, so nothing is shared and the error is only printed.
            owner. startShare(json.getString("id").toString(), json.getString("subject").toString(), json.getString("content").toString(), json.getString("avatar").toString(),"teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
