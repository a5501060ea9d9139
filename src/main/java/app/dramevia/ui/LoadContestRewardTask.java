/*
 * Requests the contest reward calculation for a video, then calls
 * NoticeLSDetailActivity.setupPager with the stored bundle and contest JSON on both success and
 * failure. On success the response is parsed as an object keyed by user id. The entry for
 * activity.targetUserId is stored in the static cachedDetail before the pager is set up.
 */
package app.dramevia.ui;

import android.os.Bundle;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;
import rx.Subscriber;

/**
 * Background task to load notice detail and then set up the pager.
 */
public class LoadContestRewardTask extends BackgroundTask {

    private final NoticeLSDetailActivity activity;
    private final String videoId;
    private final Bundle bundle;
    private final JSONObject json;

    public LoadContestRewardTask(NoticeLSDetailActivity activity, String videoId, Bundle bundle,
                           JSONObject json) {
        this.activity = activity;
        this.videoId = videoId;
        this.bundle = bundle;
        this.json = json;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).calculateContestReward(videoId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            try {
                // If targetUserId is absent or the data is not a JSON object, cachedDetail keeps
                // its earlier value, but the pager is still set up below.
                NoticeLSDetailActivity.cachedDetail = new JSONObject(result2.data.toString()).getJSONObject(activity.targetUserId);
            } catch (JSONException e) {

                e.printStackTrace();
            }

            NoticeLSDetailActivity.setupPager(activity, bundle, json);
            AppLog.logError("___getMsggetMsg______getMsg____", result2.data.toString());
        } else {
            // On failure cachedDetail is not touched and no error message is shown.
            NoticeLSDetailActivity.setupPager(activity, bundle, json);
        }
    }
}
