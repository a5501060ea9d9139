/*
 * Follows a user through RemoteApi.createLiker, then reloads the relation so the follow button
 * shows the server's answer.
 */
package app.user.relation;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FollowTask extends BackgroundTask {
    public final String userId;
    public final UserRelationPresenter presenter;

    public FollowTask(UserRelationPresenter presenter, String userId) {
        this.userId = userId;
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi web = InstanceRegistry.getInstance(RemoteApi.class);

        web.createLiker(userId);

        // Only completion matters here, so onResult receives null and relies on loadRelation for
        // the UI update.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        presenter.loadRelation(userId);
    }
}
