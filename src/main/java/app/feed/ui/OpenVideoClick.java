/*
 * Opens FullScreenActivity to play the item's video, passing its "videoUri" and a fixed "tag"
 * value naming DynamicDetailedActivity.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenVideoClick implements View.OnClickListener {
    public final DrameViaResultsAdapter adapter;
    public final JSONObject item;

    public OpenVideoClick(DrameViaResultsAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        try {
            // getString runs before startActivity, so an item without "videoUri" opens nothing;
            // the JSONException is only printed.
            adapter.context.startActivity(new Intent(adapter.context, FullScreenActivity.class).putExtra("videoUri", item.getString("videoUri"))
                    .putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
