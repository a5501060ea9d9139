/*
 * Calls createLiker for the member in the background and, once a result arrives, has the profile
 * fragment reload that member's follow status.
 */
package app.teacher.profile;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ProfileFollowTask extends BackgroundTask {
    public final TeacherProfileFragment profile;
    public final String memberId;

    public ProfileFollowTask(TeacherProfileFragment profile, String memberId) {
        this.profile = profile;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).createLiker(memberId);
        // The call returns nothing that is used; null is emitted only as a completion signal, and
        // onResult ignores the value.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        profile.loadFollowStatus(memberId);
    }
}
