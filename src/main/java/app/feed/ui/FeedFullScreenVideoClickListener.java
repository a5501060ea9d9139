/*
 * Opens FullScreenActivity for the video URI stored under "videoUri" in the captured JSON object,
 * started from the owner adapter's context with a fixed "tag" extra.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedFullScreenVideoClickListener implements View.OnClickListener
{
    public final FeedAdapter owner;
    public final JSONObject data;

    public FeedFullScreenVideoClickListener(FeedAdapter owner, JSONObject data)
    {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            // If "videoUri" is absent, getString throws JSONException before startActivity runs,
            // so the tap only logs the stack trace.
            this.owner.context.startActivity(new Intent(this.owner.context, FullScreenActivity.class).putExtra("videoUri", this.data.getString("videoUri").toString()).putExtra("tag", "DynamicDetailedActivity"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
