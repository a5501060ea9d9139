/*
 * Opens the full-screen player for one video JSON object when its view is tapped, passing the
 * object's videoUri and a fixed tag through the owning adapter's context.
 */
package app.feed.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;
import org.json.JSONObject;

//播放
public class ContestFullScreenVideoClickListener implements View.OnClickListener {
    public final JSONObject video;
    public final LanguageVideoAdapter owner;

    public ContestFullScreenVideoClickListener(LanguageVideoAdapter owner, JSONObject video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onClick(View v) {


        // If the object lacks videoUri, getString throws, the exception is logged and no screen
        // opens.
        try {
            owner.context.startActivity(new Intent(owner.context, FullScreenActivity.class)
                    .putExtra("videoUri", video.getString("videoUri")).putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
