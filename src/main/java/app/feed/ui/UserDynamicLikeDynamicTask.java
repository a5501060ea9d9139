/*
 * Calls RemoteApi.likeDynamic with the given dynamic id in the background. The response is not
 * read, and nothing is passed to the subscriber.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UserDynamicLikeDynamicTask extends BackgroundTask<String> {

    public final String text;

    public UserDynamicLikeDynamicTask(UserDynamicAdapter adapter, String id) {
        this.text = id;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class)
                .likeDynamic(text);
    }
}
