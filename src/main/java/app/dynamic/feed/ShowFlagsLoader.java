/*
 * Fetches contest join info and copies its showReadAloud and showDrameVia flags into the owner
 * fragment's readingShown and languageShown fields.
 */
package app.dynamic.feed;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscriber;

public class ShowFlagsLoader extends BackgroundTask {
    public final DynamicFeedFragment owner;

    public ShowFlagsLoader(DynamicFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getContestJoinInfo();
        String response = httpResult.success ? httpResult.data.toString() : null;
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        // On a failed request or empty response both flags keep their previous values. If
        // "showDrameVia" is missing, readingShown is already updated.
        if (StringUtils.isNotEmpty(response)) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // getBoolean also accepts the strings "true" or "false"; any other value throws
                // and is caught below.
                owner.readingShown = jsonObject.getBoolean("showReadAloud");
                owner.languageShown = jsonObject.getBoolean("showDrameVia");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
