package app.dramevia.ui;

import android.os.Bundle;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppLog;

public class DetailLoadTask extends BackgroundTask {

    public final LSDetailActivity activity;
    public final String detailId;
    public final Bundle extras;
    public final JSONObject savedObject;

    public DetailLoadTask(LSDetailActivity activity, String detailId, Bundle extras, JSONObject savedObject) {
        this.activity = activity;
        this.detailId = detailId;
        this.extras = extras;
        this.savedObject = savedObject;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).calculateContestReward(detailId));
    }

    @Override
    public void onResult(Object result) {

        // bindDetail runs on both success and failure, so the screen fills even when the
        // request fails. In that case the static cachedDetail keeps whatever it held before.
        HttpResult httpResult = (HttpResult) result;
        if(httpResult.success) {
            try {
                // The detail object sits under the key held in the activity's toUserId. A parse
                // error leaves the previous static value in place.
                LSDetailActivity.cachedDetail = new JSONObject(httpResult.data.toString()).getJSONObject(activity.toUserId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            LSDetailActivity.bindDetail(activity, extras, savedObject);

            AppLog.logError("___getMsggetMsg______getMsg____",httpResult.data.toString());
        }else{
            LSDetailActivity.bindDetail(activity, extras, savedObject);
        }

    }

}
