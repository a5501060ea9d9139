/*
 * Loads one video comment with its replies and fills DrameViaCommmessActivity with it.
 * runInBackground fetches the detail through RemoteApi.getVideoCommentDetail. onResult parses the
 * JSON, loads the avatar with Glide and sets the name, time, text and counts. It also wires the
 * like and send buttons and fills activity.comments from the comments value. SendCommentTask runs
 * this task again after a reply is posted, so each run binds these views and listeners again.
 */
package app.dramevia.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.DrameViaCommmessActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import com.bumptech.glide.Glide;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;

public class LoadCommentDetailTask extends BackgroundTask {

    public final DrameViaCommmessActivity activity;
    public final String commentId;

    public LoadCommentDetailTask(DrameViaCommmessActivity activity, String commentId) {
        this.activity = activity;
        this.commentId = commentId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(remoteApi.getVideoCommentDetail(commentId));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        if (result.success) {
            try {
                JSONObject detailsjson = new JSONObject(result.data.toString());
                // The avatar value goes through MediaFiles.toImageUrl. An empty result falls back
                // to the bundled chan_icons drawable.
                String avatarUrl = MediaFiles.toImageUrl(detailsjson.getString("avatar").toString());
                if(StringUtils.isNotEmpty(avatarUrl)){
                    Glide.with(activity).load(avatarUrl).into((ImageView) activity.findViewById(R.id.read_me_context_item_iconsdsds));
                }else{
                    Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.read_me_context_item_iconsdsds));
                }

                ((TextView)activity.findViewById(R.id.read_me_comments_name)).setText(detailsjson.getString("nickname"));
                ((TextView)activity.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatDate(detailsjson.getString("createTime")));
                ((TextView) activity.findViewById(R.id.read_me_comments_text)).setText(detailsjson.getString("content"));
                final TextView likeButton = (TextView) activity.findViewById(R.id.dinamic_praisesssss);
                final TextView likeCountText = (TextView) activity.findViewById(R.id.praise_codsdsunt);
                // liked chooses between the praise_on and dianzanaa backgrounds. If the key is
                // missing, the method throws and every binding after this point is skipped.
                if (detailsjson.getBoolean("liked")) {
                    likeButton.setBackgroundResource(R.drawable.praise_on);
                } else {
                    likeButton.setBackgroundResource(R.drawable.dianzanaa);
                }
                // CommentLikeListener receives this task, the parsed JSON, the like button and the
                // count view.
                likeButton.setOnClickListener(new CommentLikeListener(this,detailsjson,likeButton,likeCountText));
                ((TextView)activity.findViewById(R.id.praise_codsdsunt)).setText(detailsjson.getString("likeCount").toString());
                ((TextView)activity.findViewById(R.id.dinmic_layout_comddsments)).setText(detailsjson.getString("commentCount").toString());
                // setOnClickListener replaces any earlier listener, so repeated loads do not stack
                // send handlers.
                activity.findViewById(R.id.dynamic_sends).setOnClickListener(new CommentSendListener(this));
                // getString turns the comments value into text, which is then parsed again as a
                // JSONArray. If the key is absent, the method throws and the list is not updated.
                String commentList = detailsjson.getString("comments").toString();

                // An empty string keeps activity.comments as it was and only attaches the adapter
                // again. Otherwise the list is cleared and refilled, so a reload replaces the
                // replies instead of adding to them.
                if(StringUtils.isNotEmpty(commentList)){
                    JSONArray mJsonArray = new JSONArray(commentList);
                    activity.comments.clear();
                    for(int j = 0; j < mJsonArray.length(); j++){
                        activity.comments.add(mJsonArray.getJSONObject(j));
                    }
                    activity.commentListView.setAdapter(activity.commentAdapter);
                }else{
                    activity.commentListView.setAdapter(activity.commentAdapter);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
        // The keyboard is hidden in both branches, including after a failed load.
        AppUtils2.hideKeyboard(activity.editText);
    }

}
