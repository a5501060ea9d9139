/*
 * Fetches the friends list and sets the owner's finished flag to whether the returned JSON array
 * has at least one entry.
 */
package app.chat.message2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class ListEmptyFlagLoader extends BackgroundTask {
    public final SharingPresenter owner;

    public ListEmptyFlagLoader(SharingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult remoteApi = instance.getFriends();
        // A failed call emits null instead of the data text.
        subscriber.onNext(remoteApi.success ? remoteApi.data.toString() : null);
    }

    @Override
    public void onResult(Object response) {
        String jsonStr = (String) response;
        try {
            // A reply that is not a JSON array throws here, and the swallowed exception leaves
            // finished as it was.
            JSONArray jsonArray = new JSONArray(jsonStr);
            if (jsonArray.length() > 0) {
                // For example, a reply of [] sets finished to false, and a one-element array sets
                // it to true.
                owner.finished = true;
            } else {
                owner.finished = false;
            }
        } catch (JSONException e) {
        }
    }
}
