/*
 * Fetches one comment by id and fills the comment-detail screen from the returned JSON.
 * runInBackground emits the HttpResult of getLangMmtDetail, and onResult casts it back. onResult
 * then binds the sender, title, time, comment text, rating and any reply, and attaches click
 * listeners that reach the activity through this loader. The reply panel dynamic_detaileds ends up
 * visible only when there is no reply yet, the logged-in member equals rid and does not equal sid.
 * CommentSubmitTask starts a fresh instance after a successful post so the screen redraws with the
 * new reply.
 */
package app.evaluation.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.pay.evaluation.CommentdetailsActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class CommentDetailLoader extends BackgroundTask {

    /**
     * Screen whose views onResult writes; the listeners created here reach it through this loader.
     */
    public final CommentdetailsActivity activity;
    /**
     * Id sent to getLangMmtDetail; CommentSubmitTask passes the same id when it reloads this
     * screen.
     */
    public final String commentId;

    public CommentDetailLoader(CommentdetailsActivity activity, String commentId) {
        super();
        this.activity = activity;
        this.commentId = commentId;
    }


    @Override
    public void runInBackground(Subscriber sub) throws Throwable {
        // The HttpResult is emitted unchanged; onResult receives it as Object and casts it back.
        sub.onNext(InstanceRegistry.get(RemoteApi.class).getLangMmtDetail(commentId));
    }

    @Override
    public void onResult(Object o) {
        HttpResult result = (HttpResult) o;
        if (result.success) {
            try {
                // data is re-parsed from its string form. If any getString below hits a missing
                // key, the JSONException skips every later binding and leaves those views as they
                // were.
                JSONObject json = new JSONObject(result.data.toString());
                ((TextView) activity.findViewById(R.id.sNickname)).setText(json.getString("sNickname"));
                // The listener keeps the whole JSON and reads sid only when tapped.
                activity.findViewById(R.id.sNickname).setOnClickListener(new SenderProfileClickListener(this, json));
                // The raw sAvatar value goes to ImageClickListener, while only the converted url
                // is given to Glide.
                String imageUrl = json.getString("sAvatar");
                String url = MediaFiles.toImageUrlSafe(imageUrl);
                activity.setTitleText(json.getString("langName"));
                // The avatar and its zoom listener are set only for a non-empty converted url;
                // otherwise the view keeps its previous image and gets no click handler.
                if (StringUtils.isNotEmpty(url)) {
                    if (StringUtils.isNotEmpty(url)) {
                        Glide.with(activity).load(url).into((ImageView) activity.findViewById(R.id.sAvatar));
                    } else {
                        Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.sAvatar));
                    }
                    activity.findViewById(R.id.sAvatar).setOnClickListener(new ImageClickListener(this, imageUrl));
                }
                // 时间
                ((TextView) activity.findViewById(R.id.createTime)).setText(StringUtils.formatTime(json.getString("createTime")));
                // 评论
                if (StringUtils.isNotEmpty(json.getString("scomment").toString())) {
                    ((TextView) activity.findViewById(R.id.scomment)).setText(json.getString("scomment"));
                }
                //设置根据是否为空来设置显示位置
                // 星级
                String starss = json.getString("stars");
                // Ends as 0 when the member is rid, 1 when the member is sid but not rid, and 2
                // when the member is neither; only 2 is tested below.
                int whetherId = 0;
                // stars feeds both the text and the RatingBar, so "4" shows as the text 4 and as a
                // rating of 4.0.
                if (StringUtils.isNotEmpty(starss)) {
                    ((TextView) activity.findViewById(R.id.stars)).setText(starss);
                    ((RatingBar) activity.findViewById(R.id.ratingbar_Indicator)).setRating(Float.parseFloat(starss));
                }
                // 第二个回复
                // 如果不为空表示有回复，如果为空表示没有回复
                String rcomment = json.getString("rcomment");
                // A non-empty rcomment means a reply exists, so it is shown with the receiver
                // avatar and the input panel is hidden.
                if (StringUtils.isNotEmpty(rcomment)) {
                    ((TextView) activity.findViewById(R.id.rcomment)).setText(rcomment);
                    String imageUr = json.getString("rAvatar");
                    String ur = MediaFiles.toImageUrlSafe(imageUr);
                    if (StringUtils.isNotEmpty(ur)) {
                        Glide.with(activity).load(ur).into((ImageView) activity.findViewById(R.id.rAvatar));
                    }
                    // Set even when the receiver avatar url is empty, so the profile stays
                    // reachable.
                    activity.findViewById(R.id.rAvatar).setOnClickListener(new ReceiverProfileClickListener(this, json));
                    activity.findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
                } else {
                    // 第二个回复有id，没有回复
                    // t_id为登录人是需要显示的，需要将自己的id和t_id比较
                    if (json.getString("rid").equals(Application.mInstance.getMemberId())) {
                        activity.findViewById(R.id.dynamic_detaileds).setVisibility(View.VISIBLE);
                    }
                    activity.findViewById(R.id.dynamic_sends).setOnClickListener(new SubmitCommentClickListener(this, json));
                }
                // Runs after both branches, so the sid member never sees the panel, even when they
                // also equal rid.
                if (json.getString("sid").equals(Application.mInstance.getMemberId())) {
                    activity.findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
                }
                // Example: a viewer who is neither rid nor sid gets whetherId 2 and has the panel
                // hidden, whatever the layout default was.
                if (!json.getString("rid").equals(Application.mInstance.getMemberId())) {
                    whetherId = 1;
                    if (!json.getString("sid").equals(Application.mInstance.getMemberId())) {
                        whetherId = 2;
                    }
                }
                if (whetherId == 2) {
                    activity.findViewById(R.id.dynamic_detaileds).setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // On failure the server's data text is shown as a long toast and no view is changed.
            AppUtils2.showLongToastText(result.data.toString());
        }

    }

}
