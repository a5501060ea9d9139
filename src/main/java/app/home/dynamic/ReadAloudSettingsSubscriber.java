/*
 * Fetches the contest join info and copies two boolean flags from it onto the home presenter.
 * runInBackground passes the data string on, or null when the request failed. onResult ignores
 * null or empty data and only prints parse failures.
 */
package app.home.dynamic;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import rx.Subscriber;

public class ReadAloudSettingsSubscriber extends BackgroundTask {

    public final HomePresenter owner;

    public ReadAloudSettingsSubscriber(HomePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getContestJoinInfo();
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        if (StringUtils.isNotEmpty(data)) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The keys map to differently named fields: showReadAloud goes to loaded and
                // showDrameVia goes to refreshing. A missing first key skips both.
                owner.loaded = jsonObject.getBoolean("showReadAloud");
                // If showDrameVia is missing, loaded has already been updated but refreshing keeps
                // its old value.
                owner.refreshing = jsonObject.getBoolean("showDrameVia");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
