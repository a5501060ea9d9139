/*
 * Loads the revision-comment detail for the essay-marking screen and fills that screen's views
 * from the JSON reply. The background step posts the static reviseId and the activity's commentId,
 * stores the reply's errorCode on the activity as position, and emits the data string, or null on
 * failure. onResult always starts the follow-up loader. It then fills the name, content, counts,
 * time, like state and avatar, or shows the tips view with an unhide action when the data is empty
 * or unparseable.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.EssaymarkingdetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;
import com.bumptech.glide.Glide;

public class MarkingDetailsLoadTask extends BackgroundTask {
    public final EssaymarkingdetailsActivity activity;

    public MarkingDetailsLoadTask(EssaymarkingdetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class);
        HttpApi articleApi = ApiManager.getInstance().create(ArticleApi.class);
        // The request map has two entries: "id" comes from the static field on the activity and
        // "commentId" from the instance field.
        HttpResult httpResult = articleApi.post("/article/revise/detail.json",
                AppHelper.createTwoEntryMap("id", EssaymarkingdetailsActivity.reviseId, "commentId", activity.commentId));
        String data = null;
        // On failure, data stays null and position keeps its earlier value. onResult then takes
        // the empty branch.
        if (httpResult.success) {
            data = httpResult.data.toString();
            activity.position = httpResult.errorCode;
        }
        subscriber.onNext(data);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        // EssayMarkingDetailsLoader starts for every result, including a failed load.
        new EssayMarkingDetailsLoader(activity).execute();
        if (StringUtils.isNotEmpty(data)) {
            try {

                JSONObject map = new JSONObject(data);

                // memberId is read first, so a reply without it goes straight to the fallback and
                // no other field is set.
                activity.userId = map.getString("memberId");
                // A missing key makes getString throw. Filling stops at that point, and the
                // catch below shows the tips view. A non-empty type hides the contrast view and retitles
                // the screen as comments.
                if (StringUtils.isNotEmpty(map.getString("type"))) {
                    activity.findViewById(R.id.essay_contrasttoth).setVisibility(View.GONE);
                    activity.setTitle(R.string.comments);
                } else {
                    activity.findViewById(R.id.essay_contrasttoth).setVisibility(View.VISIBLE);
                }
                ((TextView) activity.findViewById(R.id.fends_item_name)).setText(map.getString("nickname"));
                ((TextView) activity.findViewById(R.id.dynamic_text)).setText(map.getString("content"));
                // The long-click listener receives this task and the parsed map, so the actions it
                // offers work on this reply's data.
                activity.findViewById(R.id.dynamic_text).setOnLongClickListener(new MarkingLongClickListener(this, map));
                // A count of "0" is shown as an empty label, while any other value is shown as
                // given. For example, "5" shows 5.
                String commentCount = map.getString("comments");
                if (commentCount != null) {
                    if (!commentCount.equals("0")) {
                        ((TextView) activity.findViewById(R.id.commentCount)).setText(commentCount);
                    } else {
                        ((TextView) activity.findViewById(R.id.commentCount)).setText("");
                    }
                }
                ((TextView) activity.findViewById(R.id.dynamic_detailed_time)).setText(StringUtils.getTimeMsgForText(map.getString("createTime")));
                String avatar = map.getString("avatar").toString();
                // likeCount is kept on the activity as the raw string, and a like or unlike made
                // later starts from it. "0" shows an empty label, just as the comment count does.
                activity.likeCount = map.getString("likers");
                if (activity.likeCount.equals("0")) {
                    ((TextView) activity.findViewById(R.id.likeCount)).setText("");
                } else {
                    ((TextView) activity.findViewById(R.id.likeCount)).setText(activity.likeCount);
                }
                // The liked flag is stored, and it also picks the button background: praise_on
                // when true, btn_praise_bg when false.
                activity.liked = map.getBoolean("liked");
                if (activity.liked) {
                    activity.likeButton.setBackgroundResource(R.drawable.praise_on);
                } else {
                    activity.likeButton.setBackgroundResource(R.drawable.btn_praise_bg);
                }
                // If the avatar path converts to an empty URL, Glide loads the bundled chan_icons
                // drawable, so the icon is never left blank.
                String avatarUrl = MediaFiles.toImageUrl(avatar);
                if (StringUtils.isNotEmpty(avatarUrl)) {
                    Glide.with(activity).load(avatarUrl).into((ImageView) activity.findViewById(R.id.activity_detailed_icon));
                } else {
                    Glide.with(activity).load(R.drawable.chan_icons).into((ImageView) activity.findViewById(R.id.activity_detailed_icon));
                }
                // position was set from errorCode during the background step. Only a non-empty
                // value starts the delayed thread.
                if (StringUtils.isNotEmpty(activity.position)) {
                    new DelayedSendThread(this).start();
                }
            } catch (JSONException e) {
                // On a parse failure the tips view and the unhide button are shown and the normal
                // view is hidden, the same as for empty data.
                activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
                activity.findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.text_start_homes).setOnClickListener(new UnhidePostTask(this));
            }
        } else {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
            activity.findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.text_start_homes).setOnClickListener(new UnhidePostTask(this));
        }
    }
}
