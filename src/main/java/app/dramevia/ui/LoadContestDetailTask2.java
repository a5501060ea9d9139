/*
 * Loads a video's detail by activity.postId and fans the result out. The response holds a
 * "contest" object and a "video" object. The video is stored on the activity as detailJson, with
 * its memberId as toUserId. A Bundle is built from these plus the activity's comment and tag
 * fields. Two follow-up tasks are then started: LoadContestInfoTask with the video's languageId
 * and period, and DetailLoadTask with the contest id, the bundle and the contest JSON.
 */
package app.dramevia.ui;

import android.os.Bundle;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

/**
 * Background task to load contest and video detail.
 */
public class LoadContestDetailTask2 extends BackgroundTask {

    private final LSDetailActivity activity;

    public LoadContestDetailTask2(LSDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getVideoDetail(activity.postId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            try {
                // Any missing key throws JSONException, which is printed. Activity fields assigned
                // before the failing key keep their new values, and neither follow-up task starts.
                JSONObject object = new JSONObject(result2.data.toString());
                JSONObject json = object.getJSONObject("contest");
                // detailJson and toUserId are set on the activity before the follow-up tasks start,
                // so those can read them.
                activity.detailJson = object.getJSONObject("video");
                activity.toUserId = activity.detailJson.getString("memberId");
                Bundle bundle = new Bundle();
                bundle.putString("id", activity.postId);
                bundle.putString("json", json.toString());
                bundle.putString("json_video", activity.detailJson.toString());
                // myVideo is optional and added only when present. btnStatus below is required,
                // and if it is missing both follow-up tasks are skipped.
                if (object.has("myVideo")) {
                    bundle.putString("myVideo", object.getString("myVideo"));
                }
                bundle.putString("commentId", activity.commentId);
                bundle.putString("secondClassCommentId", activity.secondClassCommentId);
                bundle.putString("tag", activity.tag);
                bundle.putString("btnStatus", object.getString("btnStatus"));

                // languageId and period are read from the video object, not from the contest
                // object.
                String languageId = activity.detailJson.getString("languageId");
                String period = activity.detailJson.getString("period");
                new LoadContestInfoTask(activity, languageId, period).start2();
                String contestId = json.getString("id");
                new DetailLoadTask(activity, contestId, bundle, json).start2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            AppUtils2.showLongToastText(result2.data.toString());
        }
    }
}
