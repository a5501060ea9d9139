/*
 * Loads the detail of one teaching video by the activity's commentId and fills the screen from it.
 * On failure the title area is hidden and the tip view is shown. On success the JSON is stored in
 * activity.detail and the comment list load starts. The share, like and answer counts, the member
 * id and the liked state are then copied into views and fields.
 */
package app.dynamic.teachingvideo;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

/**
 * 加载视频教学信息。
 */
public class LoadVideoDetailTask extends BackgroundTask {
    public final TeachViewDialogCommndActivity activity;

    public LoadVideoDetailTask(TeachViewDialogCommndActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getTeachingVideoDetail(activity.commentId);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (!result.success) {
            activity.findViewById(R.id.title_layout_image_viewsssss).setVisibility(View.GONE);
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
        } else {
            // If any key is missing, getString, getInt or getBoolean throws. The catch then ends
            // the update, leaving the later views and fields as they were.
            try {
                // Storing detail first also feeds the share listeners, which read content and
                // videoCover from it.
                activity.detail = new JSONObject(result.data.toString());
                synchronized (activity) {
                    new CommentListLoader(activity).start2();
                }
                // A share count of "0" clears the label instead of showing zero. Any other string
                // is shown as received.
                String str = activity.detail.getString("shareCount").toString();
                if (str != null) {
                    if (!str.equals("0")) {
                        ((TextView) activity.findViewById(R.id.dynamic_detailed_sharecount)).setText(str);
                    } else {
                        ((TextView) activity.findViewById(R.id.dynamic_detailed_sharecount)).setText("");
                    }
                }
                // A likeCount of 5 shows "5", while 0 or a negative count leaves the label empty.
                // answersCount below follows the same rule.
                int zan = activity.detail.getInt("likeCount");
                if (zan > 0) {
                    activity.likeCountView.setText(zan + "");
                } else {
                    activity.likeCountView.setText("");
                }
                int commentcount = activity.detail.getInt("answersCount");
                if (commentcount > 0) {
                    ((TextView) activity.findViewById(R.id.commentCount)).setText(commentcount + "");
                } else {
                    ((TextView) activity.findViewById(R.id.commentCount)).setText("");
                }

                activity.content = activity.detail.getString("memberId");
                // The liked flag is kept in activity.loading and chooses the pressed or the normal
                // like background.
                activity.loading = activity.detail.getBoolean("liked");
                if (activity.loading) {
                    activity.likeButton.setBackgroundResource(R.drawable.praise_on);
                } else {
                    activity.likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                }
            } catch (JSONException e) {

            }
        }
    }
}
