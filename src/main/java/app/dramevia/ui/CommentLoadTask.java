/*
 * Fetches one video comment's detail and renders it, with its replies, into a
 * LanguageSDialogCommndActivity. runInBackground emits the RemoteApi getVideoCommentDetail result
 * for commentKey, and onResult casts its argument to HttpResult. On success, onResult fills the
 * avatar, name, time, text, like state and counts. It also attaches click and long-click listeners
 * that receive this task and the parsed JSON, and it rebuilds the activity's shared comments list.
 * On failure it only toasts the returned data. The keyboard is hidden at the start and at the end
 * of onResult, so it closes on every path.
 */
package app.dramevia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LanguageSDialogCommndActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import com.bumptech.glide.Glide;

public class CommentLoadTask extends BackgroundTask {

    public final LanguageSDialogCommndActivity activity;
    public final String commentKey;

    public CommentLoadTask(LanguageSDialogCommndActivity activity, String commentKey) {
        this.activity = activity;
        this.commentKey = commentKey;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getVideoCommentDetail(commentKey));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        AppUtils2.hideKeyboard(activity.commentEdit);
        if (httpResult.success) {
            // The bottom frame is shown before parsing starts, so it stays visible even when a
            // later key is missing and the catch ends the binding.
            activity.findViewById(R.id.commen_frame_bott).setVisibility(View.VISIBLE);
            try {
                JSONObject detailJson = new JSONObject(httpResult.data.toString());

                // getString throws JSONException when avatar is absent, and that skips every
                // remaining view update through the catch below.
                String iconUrl = MediaFiles.toImageUrl(detailJson.getString("avatar").toString());
                // An empty converted URL falls back to the bundled chan_icons drawable, so the
                // icon view never keeps an earlier avatar.
                if (StringUtils.isNotEmpty(iconUrl)) {
                    Glide.with(activity).load(iconUrl).into((ImageView) activity.findViewById(R.id.read_me_context_item_iconsdsds));
                } else {
                    Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.read_me_context_item_iconsdsds));
                }
                activity.findViewById(R.id.read_me_context_item_iconsdsds).setOnClickListener(new OpenIntroductionClickListener(this, detailJson));

                ((TextView) activity.findViewById(R.id.read_me_comments_name)).setText(detailJson.getString("nickname"));
                ((TextView) activity.findViewById(R.id.read_me_context_item_time)).setText(StringUtils.formatDate(detailJson.getString("createTime")));
                ((TextView) activity.findViewById(R.id.read_me_comments_text)).setText(detailJson.getString("content"));
                ((TextView) activity.findViewById(R.id.read_me_comments_text)).setOnLongClickListener(new CommentReportLongClickListener(this, detailJson));

                TextView zanTextView = (TextView) activity.findViewById(R.id.dinamic_praisesssss);
                TextView likeCountView = (TextView) activity.findViewById(R.id.praise_codsdsunt);
                // A true liked value selects the praise_on background and false selects dianzanaa;
                // a missing key throws and stops the binding here.
                if (detailJson.getBoolean("liked")) {
                    zanTextView.setBackgroundResource(R.drawable.praise_on);
                } else {
                    zanTextView.setBackgroundResource(R.drawable.dianzanaa);
                }
                zanTextView.setOnClickListener(new LikeToggleClickListener(this, detailJson, zanTextView, likeCountView));

                ((TextView) activity.findViewById(R.id.praise_codsdsunt)).setText(detailJson.getString("likeCount"));
                ((TextView) activity.findViewById(R.id.dinmic_layout_comddsments)).setText(detailJson.getString("commentCount"));

                activity.findViewById(R.id.dynamic_sends).setOnClickListener(new CommentSubmitClickListener(this));


                // With Android's org.json, getString gives the array's JSON text, which is then
                // parsed again into a JSONArray below.
                String commentsString = detailJson.getString("comments");
                // The shared list is cleared before it is filled, so a reload, such as the one
                // after posting a reply, replaces the replies instead of appending to them.
                activity.comments.clear();
                if (StringUtils.isNotEmpty(commentsString)) {
                    JSONArray array = new JSONArray(commentsString);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        activity.comments.add(obj);
                    }
                    // Both branches reattach the same adapter after the list changes; with an
                    // empty comments value, the cleared list is what gets shown.
                    activity.commentListView.setAdapter(activity.commentAdapter);
                }else {
                    activity.commentListView.setAdapter(activity.commentAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // On failure, data is treated as a message and shown as a toast; no view is changed.
            AppUtils2.showLongToastText(httpResult.data.toString());
        }
        AppUtils2.hideKeyboard(activity.commentEdit);
    }

}
