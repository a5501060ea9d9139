/*
 * On click, opens TopicActivity of type "teachingVideo" from the adapter's activity, copying the
 * item's id, nickname and avatar as string extras.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.top.TopicActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicClickListener implements View.OnClickListener {

    private final TeachingVideoFeedAdapter adapter;
    private final JSONObject item;

    public TopicClickListener(TeachingVideoFeedAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        var adapter = this.adapter;
        var item = this.item;
        if (adapter == null) {
            // With a null adapter, throw null raises a NullPointerException before the item is
            // read.
            throw null;
        }
        try {
            // getString throws JSONException when dynamictype is missing, so that key must exist
            // even though its value is not passed on. The catch then logs and no activity starts.
            var dynamictypes = item.getString("dynamictype").toString();
            Intent mIntent = new Intent(adapter.activity, TopicActivity.class);
            mIntent.putExtra("id", item.get("id").toString());
            mIntent.putExtra("nickname", item.get("nickname").toString());
            mIntent.putExtra("avatar", item.get("avatar").toString());
            mIntent.putExtra("type", "teachingVideo");
            adapter.activity.startActivity(mIntent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
