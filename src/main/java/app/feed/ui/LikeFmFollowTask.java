/*
 * Background task that sends one likeFmFollow call through the RemoteApi instance held by
 * InstanceRegistry, passing the string given at construction; it emits nothing to its subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class LikeFmFollowTask extends BackgroundTask<String> {
    public final String value;

    public LikeFmFollowTask(ReadMeAdapter stringHost, String value) {
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeFmFollow(value);
    }
}
