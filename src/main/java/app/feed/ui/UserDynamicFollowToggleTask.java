/*
 * Adds or removes a liker relation for the target id in the background, choosing createLiker or
 * removeLiker from the follow flag, then emits null as its only result.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UserDynamicFollowToggleTask extends BackgroundTask<HttpResult> {
    public final boolean follow;
    public final String targetId;

    public UserDynamicFollowToggleTask(UserDynamicAdapter host, boolean follow, String targetId){
        super();
        this.follow = follow;
        this.targetId = targetId;
    }

    @Override
    public void runInBackground(Subscriber<? super HttpResult> subscriber) throws Throwable {
        if(follow){
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(targetId);
        }else{
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(targetId);
        }

        // The API's HttpResult is not passed on: subscribers receive null, and onSuccess ignores
        // it.
        subscriber.onNext(null);
    }

    @Override
    public void onSuccess(HttpResult result) {

    }
}
