/*
 * Sends a like for a dynamic comment. On the result callback it shows the liked state and keeps
 * the activity's shareJson in step with the on-screen like count.
 */
package app.dynamic.action;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.DynamicDialogCommndActivity;

import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class CommentPraiseTask extends BackgroundTask<String> {

    public final DynamicDialogCommndActivity
            activity;
    public final String commentId;

    public CommentPraiseTask(DynamicDialogCommndActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeDynamic(commentId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String result) {
        // The button, the liked flag and shareJson's liked value change before the count is read,
        // so they stay set even if the JSON read fails.
        activity.likeButton.setBackgroundResource(R.drawable.praise_on);
        activity.liked = true;
        try {
            activity.shareJson.put("liked", true);
            // If likeCount is missing, getString throws and the count text is left unchanged.
            String likeCount = activity.shareJson.getString("likeCount");
            if (StringUtils.hasText(likeCount)) {
                // For example, "4" is shown as "5". An empty or missing-text count is shown as "1"
                // instead.
                int lc = Integer.parseInt(likeCount);
                activity.likeCountView.setText(new StringBuilder().append(lc + 1).append("").toString());
            } else {
                activity.likeCountView.setText("1");
            }
            // The shown text is written back so the JSON holds the same count the view displays.
            activity.shareJson.put("likeCount", activity.likeCountView.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
