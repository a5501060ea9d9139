/*
 * Calls unlikeFmRead on the RemoteApi instance from InstanceRegistry, on a background thread, with
 * the given string. The adapter argument is not stored.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UserDynamicUnlikeFmReadTask extends BackgroundTask<String> {
    public final String text;

    public UserDynamicUnlikeFmReadTask(UserDynamicAdapter adapter, String value) {
        this.text = value;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // Nothing is emitted to the subscriber, and an exception from the call propagates out of
        // runInBackground.
        InstanceRegistry.getInstance(RemoteApi.class).unlikeFmRead(this.text);
    }
}
