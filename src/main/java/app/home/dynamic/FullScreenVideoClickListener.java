/*
 * Opens FullScreenActivity from the presenter's activity. It passes the video URL taken from
 * presenter.videoDetail and the tag "DynamicDetailedActivity".
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;

public class FullScreenVideoClickListener implements View.OnClickListener {
    public final CommentAnswerTask.DynamicVideoHolder holder;
    public FullScreenVideoClickListener(CommentAnswerTask.DynamicVideoHolder dynamicVideoHolder) {
        holder = dynamicVideoHolder;
    }

    @Override
    public void onClick(View view) {
        try {
            // If videoDetail has no videoUrl, getString throws before the Intent is built. The
            // exception is only printed and no activity starts.
            Intent intent = new Intent(holder.presenter.activity, FullScreenActivity.class).putExtra("videoUri",holder.presenter.videoDetail.getString("videoUrl").toString()).putExtra("tag", "DynamicDetailedActivity");
            holder.presenter.activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
