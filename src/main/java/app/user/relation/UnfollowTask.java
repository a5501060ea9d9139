/*
 * Removes the follow on a user through RemoteApi.removeLiker, then calls loadRelation so the
 * follow button is refreshed from the server.
 */
package app.user.relation;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UnfollowTask extends BackgroundTask {
    public final UserRelationPresenter presenter;
    public final String userId;

    public UnfollowTask(UserRelationPresenter presenter, String userId) {
        super();
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi web = InstanceRegistry.getInstance(RemoteApi.class);

        web.removeLiker(userId);
        // Nothing from the call is forwarded, so onResult's argument is null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(final Object result) {
        String json = (String) result;
        presenter.loadRelation(userId);
    }
}
