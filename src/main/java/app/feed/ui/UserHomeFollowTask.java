/*
 * Calls createLiker for the given id in the background and emits null as its result; onSuccess
 * does nothing, so the task's only lasting effect is the server call.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UserHomeFollowTask extends BackgroundTask<String> {
    public final String text;

    public UserHomeFollowTask(UserHomeAdapter host, String text){
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).createLiker(text);
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(String result) {

    }
}
