/*
 * Opens LSDetailActivity from a match row's like-count control, sending the row's "videoId" as
 * "id" and the fixed tag "LSLikesCountWindow".
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSAllMatchActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class AllMatchLikesClickListener implements View.OnClickListener {
    public final LSAllMatchActivity.MatchAdapter owner;
    /**
     * The row's JSON object is fixed when the listener is built, so each row needs its own
     * listener instance.
     */
    public final JSONObject object;

    public AllMatchLikesClickListener(LSAllMatchActivity.MatchAdapter owner, JSONObject object) {
        this.owner = owner;
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.activity.startActivity(
                new Intent(owner.activity, LSDetailActivity.class)
                    .putExtra("id", object.getString("videoId"))
                    .putExtra("tag", "LSLikesCountWindow")
            );
        } catch (JSONException e) {
            // A missing "videoId" is only printed as a stack trace, and nothing opens.
            e.printStackTrace();
        }
    }
}
