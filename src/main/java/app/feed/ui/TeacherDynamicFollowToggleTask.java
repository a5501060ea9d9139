/*
 * Applies a follow or an unfollow for one target on a background thread through RemoteApi.
 * onResult does nothing, so the response is dropped and this task causes no visible change.
 */
package app.feed.ui;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class TeacherDynamicFollowToggleTask extends BackgroundTask<HttpResult> {
    public final boolean follow;
    public final String targetId;

    /**
     * Both values are fixed at construction, so toggling again needs a new task built with the
     * opposite flag.
     */
    public TeacherDynamicFollowToggleTask(final TeacherDynamicAdapter host, final boolean follow, final String targetId) {
        this.follow = follow;
        this.targetId = targetId;
    }

    @Override
    public void runInBackground(final Subscriber<? super HttpResult> subscriber) throws Throwable {
        // follow is the state to apply: true follows targetId (createLiker), false unfollows it. The
        // null emitted afterwards only marks completion.
        if (this.follow) {
            InstanceRegistry.getInstance(RemoteApi.class).createLiker(this.targetId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).removeLiker(this.targetId);
        }
        subscriber.onNext(null);
    }

    @Override
    public void onResult(final HttpResult httpResult) {
    }
}
