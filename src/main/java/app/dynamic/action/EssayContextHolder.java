/*
 * Loads one comment's detail in the background and fills a ShortCommentsActivity with it.
 * runInBackground posts the static ShortCommentsActivity.id and the activity's cid to the comment
 * detail endpoint. It emits the response data string, or null on failure. onResult either shows
 * the empty-state views or binds the name, time, content, counts, avatar and like state, and wires
 * the like and delete buttons. Listeners created here receive this task, so they reach the
 * activity through it.
 */
package app.dynamic.action;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.ShortCommentsActivity;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.api.service.ArticleApi;
import app.media.files.BackgroundTask;
import app.media.files.MediaFiles;
import app.media.files.StringUtils;
import app.net.http.ApiManager;
import app.fennodex.core.AppLog;
import rx.Subscriber;
import com.bumptech.glide.Glide;

public class EssayContextHolder extends BackgroundTask {
    public final ShortCommentsActivity activity;

    public EssayContextHolder(ShortCommentsActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        String data = null;
        String id = ShortCommentsActivity.id;
        String commentId = this.activity.cid;
        HttpResult res = null;
        // The request runs while holding the shared RemoteApi instance's monitor, so it does not
        // overlap other code that synchronizes on that same instance.
        synchronized (api) {
            ArticleApi apiInst = ApiManager.getInstance().getApi(ArticleApi.class);
            HashMap<String, Object> map = new HashMap();
            map.put("id", id);
            map.put("commentId", commentId);
            res = apiInst.postResult("/article/comment/detail.json", map);
        }
        // data is set only for a successful result. Otherwise null is emitted, which onResult
        // treats the same as empty data.
        if (res.success) {
            data = res.data.toString();
            // The errorCode of a successful result is kept in activity.position. onResult later
            // checks it to decide whether to start the delayed handler message.
            this.activity.position = res.errorCode;
        }
        s.onNext(data);
    }
    @Override
    public void onResult(Object result) {
        String data = (String) result;
        activity.dismissProgressDialog();
        // Null or empty data shows activity_tpis, hides activity_tpis_view, and makes
        // text_start_homes visible with an EssayBackClickListener.
        if (!StringUtils.isNotEmpty(data)) {
            activity.findViewById(R.id.activity_tpis).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.activity_tpis_view).setVisibility(View.GONE);
            activity.findViewById(R.id.text_start_homes).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.text_start_homes).setOnClickListener(new EssayBackClickListener(this));
        } else {
            AppLog.logError("____________", data);
            try {
                JSONObject jo = new JSONObject(data);
                // optString returns "" for missing keys, so absent fields show as empty text
                // instead of throwing.
                activity.userId = jo.optString("memberId");
                ((TextView) activity.findViewById(R.id.fends_item_name)).setText(jo.optString("nickname"));
                ((TextView) activity.findViewById(R.id.dynamic_detailed_time)).setText(StringUtils.formatTime(jo.optString("createTime")));
                ((TextView) activity.findViewById(R.id.dynamic_text)).setText(jo.optString("content"));
                ((TextView) activity.findViewById(R.id.likeCount)).setText(jo.optString("likers"));
                ((TextView) activity.findViewById(R.id.commentCount)).setText(jo.optString("comments"));
                // When the converted avatar URL is empty, the bundled chan_icons drawable is
                // loaded into activity_detailed_icon instead.
                String avatarUrl = MediaFiles.toImageUrlSafe(jo.optString("avatar").toString());
                if (StringUtils.isNotEmpty(avatarUrl)) {
                    Glide.with(activity).load(avatarUrl).into(activity.activity_detailed_icon);
                } else {
                    Glide.with(activity).load(R.drawable.chan_icons).into(activity.activity_detailed_icon);
                }
                // optBoolean yields false when "liked" is absent, so the button then shows the
                // unliked background.
                activity.liked = jo.optBoolean("liked");
                if (activity.liked) {
                    ((Button) activity.findViewById(R.id.dynaic_zan)).setBackgroundResource(R.drawable.praise_on);
                } else {
                    ((Button) activity.findViewById(R.id.dynaic_zan)).setBackgroundResource(R.drawable.btn_praise_bg);
                }
                activity.findViewById(R.id.dynaic_zan).setOnClickListener(new LikeToggleClickListener(this));
                // The likers string is also stored in activity.lastId. A value of "0" is not
                // written to likeCount again here.
                activity.lastId = jo.optString("likers");
                if (!activity.lastId.equals("0")) {
                    ((TextView) activity.findViewById(R.id.likeCount)).setText(activity.lastId);
                }
                // The delete control is shown and wired only when the comment's memberId equals
                // the member id from Application.instance2.
                if (jo.optString("memberId").equals(Application.instance2.getMemberId())) {
                    activity.findViewById(R.id.dynamic_deletes).setVisibility(View.VISIBLE);
                    activity.findViewById(R.id.dynamic_deletes).setOnClickListener(new ShortCommentDeleteListener(this));
                }
                // A non-empty position starts EssayDelayedHandlerMessageThread, which sends
                // message 5 to activity.handler after 1.5 seconds.
                if (StringUtils.isNotEmpty(activity.position)) {
                    new EssayDelayedHandlerMessageThread(this).start();
                }
            } catch (JSONException e) {
            }
        }
    }
}
