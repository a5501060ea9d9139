/*
 * Opens the teaching video detail screen for the tapped entry, passing its id from the JSON data
 * through the owning adapter's activity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeacherVideoDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoClickListener implements View.OnClickListener {
    public final TeachingVideoFeedAdapter owner;
    public final JSONObject videoData;
    public VideoClickListener(TeachingVideoFeedAdapter host, JSONObject jsonv) {
        owner = host;
        videoData = jsonv;
    }

    @Override
    public void onClick(View view) {
        // A missing id key throws, is printed, and no screen opens.
        try {
            owner.activity.startActivity(new Intent(owner.activity, TeacherVideoDetailActivity.class).putExtra("id", videoData.getString("id").toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
