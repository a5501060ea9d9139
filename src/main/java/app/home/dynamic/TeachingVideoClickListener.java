package app.home.dynamic;

import android.view.View;

import com.garvira.fennodex.R;

import org.json.JSONException;

/**
 * Shares the current teaching video using the activity's videoId, the title string, the content
 * and the cover, tagged "teachingVideo".
 */
public class TeachingVideoClickListener implements View.OnClickListener {
    public final CommentAnswerTask host;

    public TeachingVideoClickListener(CommentAnswerTask teachingVideoDetailPresenter) {
        this.host = teachingVideoDetailPresenter;
    }

    @Override
    public void onClick(View v) {
        // A missing "content" or "videoCover" cancels sharing, and the exception is only printed.
        try {
            host.activity.shareContentWithImage(host.activity.videoId, host.activity.getString(R.string.TeachingVideo), host.videoDetail.getString("content").toString(), host.videoDetail.getString("videoCover"), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
