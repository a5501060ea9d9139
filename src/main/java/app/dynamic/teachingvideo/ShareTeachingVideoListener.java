/*
 * Share button handler for the teaching video comment screen. It passes the commentId, the
 * teaching video title string, and detail's content and videoCover to the activity's startShare
 * under the "teachingVideo" type.
 */
package app.dynamic.teachingvideo;

import android.view.View;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;

import org.json.JSONException;

/**
 * 教学视频评论界面中分享按钮监听器。
 */
public class ShareTeachingVideoListener implements View.OnClickListener {
    public final TeachViewDialogCommndActivity activity;

    public ShareTeachingVideoListener(TeachViewDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // This works only after detail is loaded. If either key is absent, the exception is
            // printed and no share starts.
            activity.startShare(activity.commentId, activity.getString(R.string.TeachingVideo), activity.detail.getString("content").toString(), activity.detail.getString("videoCover"), "teachingVideo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
