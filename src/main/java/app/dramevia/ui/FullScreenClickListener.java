/*
 * Opens FullScreenActivity for the video in LSDetailActivity.detailJson. It passes that video's
 * videoUri and a fixed tag of DynamicDetailedActivity.
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;

public class FullScreenClickListener implements View.OnClickListener {

    public final LSDetailActivity activity;

    public FullScreenClickListener(LSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // If detailJson has no videoUri, JSONException is caught and printed, and nothing opens.
        try {
            activity.startActivity(new Intent(activity, FullScreenActivity.class)
                    .putExtra("videoUri", activity.detailJson.getString("videoUri"))
                    .putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
