/*
 * Loads a contest video for NoticeLSDetailActivity and starts two follow-up tasks from the result.
 * The response must contain contest and video objects and a btnStatus value. The video object and
 * its memberId are stored on the activity. A Bundle collects the video id, both JSON objects and
 * the activity's comment ids and tag, and is handed to LoadContestRewardTask.
 * LoadContestStatusTask fetches the contest status for the video's language and period.
 */
package app.dramevia.ui;

import android.os.Bundle;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.fennodex.core.AppUtils2;
import app.media.files.BackgroundTask;

public class LoadContestDetailTask extends BackgroundTask {

    public final NoticeLSDetailActivity activity;

    public LoadContestDetailTask(NoticeLSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(remoteApi.getVideoDetail(activity.videoId));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        if (result.success) {
            try {
                JSONObject jobj = new JSONObject(result.data.toString());
                JSONObject detailsjson = jobj.getJSONObject("contest");
                activity.detailJson = jobj.getJSONObject("video");
                activity.targetUserId = activity.detailJson.getString("memberId");
                Bundle bundle = new Bundle();
                bundle.putString("id", activity.videoId);
                bundle.putString("json", detailsjson.toString());
                bundle.putString("json_video", activity.detailJson.toString());
                // myVideo is optional and goes into the bundle only when the response has it.
                if (jobj.has("myVideo")) {
                    bundle.putString("myVideo", jobj.getString("myVideo"));
                }
                bundle.putString("commentId", activity.commentId);
                bundle.putString("secondClassCommentId", activity.secondClassCommentId);
                bundle.putString("tag", activity.tag);
                // btnStatus is required. If it is absent, JSONException fires before either
                // follow-up task starts, although detailJson and targetUserId are already set.
                bundle.putString("btnStatus", jobj.getString("btnStatus"));
                // This task starts both tasks one after the other and does not wait for either
                // result.
                new LoadContestStatusTask(activity, activity.detailJson.getString("languageId"), activity.detailJson.getString("period")).execute();
                new LoadContestRewardTask(activity, detailsjson.getString("id"), bundle, detailsjson).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(result.data.toString());
        }
    }

}
