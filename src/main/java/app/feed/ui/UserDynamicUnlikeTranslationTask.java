package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Same shape as DynamicUnlikeQaTask but calls unlikeTrans. The adapter argument is ignored, and the
 * subscriber is never called here.
 */
public class UserDynamicUnlikeTranslationTask extends BackgroundTask<String> {
    public final String text;

    public UserDynamicUnlikeTranslationTask(UserDynamicAdapter adapter, String content) {
        this.text = content;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi instanceRegistry = InstanceRegistry.getInstance(RemoteApi.class);
        instanceRegistry.unlikeTrans(text);
    }
}
