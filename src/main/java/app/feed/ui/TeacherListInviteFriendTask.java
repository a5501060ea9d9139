/*
 * Calls RemoteApi.inviteFriend for requestId in the background. It emits the response data as a
 * string on success, or null on failure. onResult receives that value but takes no further action,
 * and the adapter argument is not stored.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TeacherListInviteFriendTask extends BackgroundTask {
    public final String requestId;

    public TeacherListInviteFriendTask(TeacherListAdapter reference, String requestId) {
        this.requestId = requestId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(requestId);
        subscriber.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object object) {
        String result = (String) object;
    }
}
