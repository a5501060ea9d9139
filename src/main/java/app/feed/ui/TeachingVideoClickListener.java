/*
 * Opens TopicActivity for one feed entry when clicked, passing its id, nickname and avatar plus
 * the fixed type "teachingVideo" as extras, and starting it from the host adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TeachingVideoClickListener implements View.OnClickListener {
    public final JSONObject topic;
    public final FeedAdapter host;

    public TeachingVideoClickListener(FeedAdapter host, JSONObject topic) {
        this.host = host;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        try {
            // fails with JSONException when the entry has no dynamictype
            topic.getString("dynamictype").toString();
            Intent intent = new Intent(host.context, TopicActivity.class);
            // get throws JSONException for a missing key; the catch below then skips starting the
            // activity.
            intent.putExtra("id", topic.get("id").toString());
            intent.putExtra("nickname", topic.get("nickname").toString());
            intent.putExtra("avatar", topic.get("avatar").toString());
            intent.putExtra("type", "teachingVideo");
            host.context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
