/*
 * Loads the newest contests into the adapter and then continues the owner's load chain with
 * loadDynamics. The request runs in the background, onResult replaces languageShows only when the
 * reply succeeded and parsed as a JSON array, and the chain goes on either way.
 */
package app.home.dynamic;

import org.json.JSONArray;
import org.json.JSONException;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Replaces the adapter's languageShows with the newest contests. loadDynamics then runs even when
 * the request failed or the body did not parse.
 */
public class NewestContestsLoadTask extends BackgroundTask {
    public final NewdynamicPresenter owner;

    public NewestContestsLoadTask(NewdynamicPresenter holder) {
        this.owner = holder;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getNewestContests());
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            try {
                JSONArray array = new JSONArray(result.data.toString());
                // The whole array is replaced; after a failed request or parse error the previous
                // languageShows stays.
                owner.activity.adapter.languageShows = array;
                owner.activity.adapter.notifyDataSetChanged();
            } catch (JSONException e6) {
                e6.printStackTrace();
            }
        }
        // Called after every outcome, so loadDynamics does not depend on the contests loading.
        owner.loadDynamics();
    }
}
