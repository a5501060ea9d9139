/*
 * Background task that fetches the RemoteApi from InstanceRegistry, asks it to like the item
 * identified by friendId, then emits null to the subscriber; onResult only casts that result and
 * keeps nothing.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class LikeTranslationTask extends BackgroundTask {


    public final String friendId;

    public LikeTranslationTask(TranslationAdapter translationAdapter, String id) {
        super();
        this.friendId = id;
    }

    @Override
    public void runInBackground(final Subscriber subscriber) throws Throwable {
        final RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.likeTrans(friendId);
        subscriber.onNext(null);

    }

    @Override
    public void onResult(Object result) {
        String results = (String) result;

    }
}
