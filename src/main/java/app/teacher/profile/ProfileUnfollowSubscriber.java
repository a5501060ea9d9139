/*
 * Removes the given member from the liked list on the server, then has the fragment reload its
 * follow state for that member.
 */
package app.teacher.profile;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ProfileUnfollowSubscriber extends BackgroundTask {
    public final TeacherProfileFragment host;
    public final String memberId;


    public ProfileUnfollowSubscriber(TeacherProfileFragment host, String memberId) {
        this.host = host;
        this.memberId = memberId;
    }


    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        InstanceRegistry.getInstance(RemoteApi.class).removeLiker(this.memberId);

        // Emits null, since onResult ignores its argument and uses only memberId to refresh the
        // follow status.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {

        host.loadFollowStatus(this.memberId);
    }
}
