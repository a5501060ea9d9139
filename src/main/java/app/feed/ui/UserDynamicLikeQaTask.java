/*
 * When runInBackground runs, it calls likeQa with the stored content on a RemoteApi looked up from
 * InstanceRegistry; the adapter argument is not kept.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UserDynamicLikeQaTask extends BackgroundTask<String> {
    public final String content;

    public UserDynamicLikeQaTask(UserDynamicAdapter areaCodeItem, String content) {
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.likeQa(content);
    }
}
