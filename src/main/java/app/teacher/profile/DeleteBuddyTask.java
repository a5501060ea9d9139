/*
 * Removes a friend on the server in the background, then refreshes TeacherProfileFragment: follow
 * status is reloaded for the same memberId, the friend button is reset to the Addbuddy text and a
 * fendsdeleteok toast is shown. The value passed on is null, and onResultReceived ignores it.
 */
package app.teacher.profile;

import com.garvira.fennodex.R;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class DeleteBuddyTask extends BackgroundTask {

    private final TeacherProfileFragment host;
    private final String memberId;

    public DeleteBuddyTask(TeacherProfileFragment host, String memberId) {
        this.host = host;
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeFriend(this.memberId);
        subscriber.onNext(null);
    }

    @Override
    public void onResultReceived(Object result) {
        host.loadFollowStatus(this.memberId);
        host.friendButton.setText(R.string.Addbuddy);
        AppUtils2.showLongToastRes(R.string.fendsdeleteok);
    }
}
