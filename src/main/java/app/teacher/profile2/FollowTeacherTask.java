/*
 * Follows one user off the main thread and ignores the reply. It then asks the
 * TeacherHomePresenter to reload the relationship, so the follow buttons show the server's new
 * state.
 */
package app.teacher.profile2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class FollowTeacherTask extends BackgroundTask
{

    public final TeacherHomePresenter presenter;

    public final String userId;

    public FollowTeacherTask(TeacherHomePresenter presenter, String userId)
    {
        super();
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable
    {
        InstanceRegistry.getInstance(RemoteApi.class).createLiker(userId);
        // Emits null because onResult does not use the value.
        subscriber.onNext(null);

    }

    @Override
    public void onResult(Object object)
    {
        presenter.loadRelationship(userId);
    }
}
