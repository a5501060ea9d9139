/*
 * Opens the full-screen player for the current teacher video. It passes the video's videoUrl as
 * videoUri and a tag naming the detail activity.
 */
package app.home.dynamic;

import android.content.Intent;
import android.view.View;

import com.garvira.fennodex.presentation.view.activity.dramevia.FullScreenActivity;

import org.json.JSONException;

public class VideoFullScreenListener implements View.OnClickListener {
    public final TeacherVideoPresenter.DetailCallback holder;

    public VideoFullScreenListener(TeacherVideoPresenter.DetailCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        try {
            holder.presenter.activity.startActivity(new Intent(holder.presenter.activity, FullScreenActivity.class)
                    .putExtra("videoUri", holder.presenter.videoData.getString("videoUrl").toString())
                    .putExtra("tag", "DynamicDetailedActivity"));
        } catch (JSONException e) {
            // If videoData has no videoUrl, nothing opens and only the trace is printed.
            e.printStackTrace();
        }

    }
}
