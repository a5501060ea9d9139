/*
 * Loads one answer's details and fills the header of the comments screen with them.
 * runInBackground posts the answer id to the answer detail endpoint and emits the data as a
 * string, or null on failure. onResult reads nickname, formatted time, content, avatar, like count
 * and comment count into the activity's views. It wires the long-click, avatar and praise
 * listeners, each of which holds this task to reach the activity. A response that fails the
 * emptiness check swaps the detail area for the activity_tpis view instead.
 */
package app.qa.detail.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.tourist.qa.TouriQuestionCommentsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.QaApi;
import app.helper.AppHelper;
import com.bumptech.glide.Glide;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class AnswerDetailTask extends BackgroundTask {
    public final TouriQuestionCommentsActivity activity;
    public final String answerId;

    public AnswerDetailTask(TouriQuestionCommentsActivity activity, String answerId) {
        this.activity = activity;
        this.answerId = answerId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        QaApi qaApi = ApiManager.getInstance().create(QaApi.class);
        HttpResult result = AppHelper.postSingleParamToQa("id", answerId, qaApi, "/guest/qa/answer/detail.json");
        String data = result.success ? result.data.toString() : null;
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String data = (String)result;
        // The progress dialog is dismissed only inside this branch, on both success and parse
        // failure.
        if(StringUtils.isNotEmpty(data)){
            try {
                JSONObject resultObj = new JSONObject(data);
                ((TextView) activity.findViewById(R.id.read_me_comments_name)).setText(resultObj.getString("nickname").toString());
                ((TextView) activity.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatTime(resultObj.getString("createTime").toString()));
                ((TextView)activity.findViewById(R.id.read_me_comments_text)).setText(resultObj.getString("content").toString());

                // The parsed object is handed over so the listener can read "content" again when
                // the text is long-pressed.
                activity.findViewById(R.id.read_me_comments_text).setOnLongClickListener(new CommentLongClickListener(this, resultObj));

                // An empty converted URL falls back to the bundled chan_icons drawable rather than
                // leaving the icon blank.
                String  avatar = MediaFiles.toImageUrlSafe(resultObj.getString("avatar").toString());
                if (StringUtils.isNotEmpty(avatar)){
                    Glide.with(activity).load(avatar).into((ImageView)activity.findViewById(R.id.read_me_context_item_icon));
                }else {
                    Glide.with(activity).load(R.drawable.chan_icons).into((ImageView)activity.findViewById(R.id.read_me_context_item_icon));
                }
                activity.findViewById(R.id.read_me_context_item_icon).setOnClickListener(new AvatarLoginClickListener(this));

                // Counts of zero or below show as blank text, so 3 likers shows "3" and 0 shows
                // nothing; the comment count below follows the same rule.
                int likes = resultObj.getInt("likers");
                if (likes > 0) {
                    activity.praiseCount.setText("" + likes);
                } else {
                    activity.praiseCount.setText("");
                }
                int commentcount = resultObj.getInt("comments");
                if (commentcount > 0) {
                    activity.commentsLabel.setText("" + commentcount);
                } else {
                    activity.commentsLabel.setText("");
                }
                activity.praiseButton.setOnClickListener(new ButtonLoginClickListener(this));

                // Reached only after every field above was read; a missing key jumps to the catch,
                // leaving the views set so far filled in.
                activity.dismissProgressDialog();

            } catch (JSONException e) {
                e.printStackTrace();
                activity.dismissProgressDialog();
            }
        }else {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
        }
    }
}
