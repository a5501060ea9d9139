/*
 * Removes the follow on the given user through removeLiker, then asks the presenter to reload the
 * relationship with that user.
 */
package app.teacher.profile2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class UnfollowTeacherTask extends BackgroundTask {
    public final TeacherHomePresenter owner;
    public final String friendId;

    public UnfollowTeacherTask(TeacherHomePresenter owner, String friendId) {
        this.owner = owner;
        this.friendId = friendId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class)
                .removeLiker(friendId);
        // null is emitted only to signal completion; the String cast in onResult accepts it.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object item) {
        String result = (String) item;
        owner.loadRelationship(friendId);
    }
}
