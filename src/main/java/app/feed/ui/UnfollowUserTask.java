/*
 * Background task that unfollows one user through the remote removeLiker call and then emits a
 * single null value. A call that throws skips that value.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UnfollowUserTask extends BackgroundTask<String> {
    public final String userId;

    public UnfollowUserTask(TeacherListAdapter chatHost, String userId) {
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.instanceOf(RemoteApi.class).removeLiker(userId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String result) {
        // onResult does nothing with the null result.
        String result1 = result;

    }
}
