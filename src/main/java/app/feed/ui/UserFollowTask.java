/*
 * Runs one remote call off the main thread: if online is true it calls likeArticle with userId on
 * the RemoteApi instance taken from InstanceRegistry, otherwise unlikeArticle. Nothing is emitted
 * to the subscriber, and anything thrown leaves runInBackground for BackgroundTask to handle.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UserFollowTask extends BackgroundTask<String> {
    public final boolean online;
    public final String userId;

    public UserFollowTask(DynamicFeedAdapter owner, boolean online, String userId) {
        this.online = online;
        this.userId=userId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
       if(online) {
           InstanceRegistry.getInstance(RemoteApi.class).likeArticle(userId);
       }else{
           InstanceRegistry.getInstance(RemoteApi.class).unlikeArticle(userId);
       }
    }
}
