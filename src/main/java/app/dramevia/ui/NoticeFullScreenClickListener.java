/*
 * Opens FullScreenActivity for the notice video, passing detailJson's "videoUri" and the tag
 * "DynamicDetailedActivity".
 */
package app.dramevia.ui;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;
import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import org.json.JSONException;

public class NoticeFullScreenClickListener implements View.OnClickListener {
    public final NoticeLSDetailActivity activity;

    public NoticeFullScreenClickListener(NoticeLSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            activity.startActivity(new Intent(activity, FullScreenActivity.class)
                .putExtra("videoUri", activity.detailJson.getString("videoUri"))
                .putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            // If "videoUri" is missing, startActivity is never reached, so no full-screen view
            // opens; the error is only printed.
            e.printStackTrace();
        }
    }
}
