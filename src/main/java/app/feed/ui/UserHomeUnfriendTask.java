/*
 * Background task that calls removeFriend with the given key on the registry's RemoteApi instance,
 * then emits null to the subscriber. onResult casts that value to String.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class UserHomeUnfriendTask extends BackgroundTask {
    public final String key;

    public UserHomeUnfriendTask(UserHomeAdapter outer, String key) {
        this.key = key;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeFriend(key);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object data) {
        String result = ((String) data);
    }
}
