/*
 * Fetches the current member's personal groups, using the member ID from the Application instance.
 * It then sets the owner's pending flag to whether the reply array is non-empty.
 */
package app.chat.message2;

import com.garvira.fennodex.Application;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;

import org.json.JSONArray;
import org.json.JSONException;

import rx.Subscriber;

public class ListNonEmptyChecker extends BackgroundTask {
    public final SharingPresenter owner;

    public ListNonEmptyChecker(SharingPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi instance = InstanceRegistry.getInstance(RemoteApi.class);
        HttpResult remoteApi = instance.getGroupPersonal(Application.instance.getMemberId());
        // A failed call emits null instead of the data text.
        subscriber.onNext(remoteApi.success ? remoteApi.data.toString() : null);
    }

    @Override
    public void onResult(Object response) {
        String response1 = (String) response;
        try {
            // A reply that cannot be parsed as an array throws before either assignment, and the
            // swallowed exception leaves pending unchanged.
            JSONArray jsonArray = new JSONArray(response1);
            if (jsonArray.length() > 0) {
                // Any length from one upward gives true, and an empty array gives false.
                owner.pending = true;
            } else {
                owner.pending = false;
            }
        } catch (JSONException e) {
        }
    }
}
