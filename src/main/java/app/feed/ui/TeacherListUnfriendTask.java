/*
 * Removes a friend by the stored value on a background thread, then emits null so that the task's
 * onResult step runs.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class TeacherListUnfriendTask extends BackgroundTask {

    public final String value;

    public TeacherListUnfriendTask(TeacherListAdapter owner, String value) {
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeFriend(value);
        // Emitting null marks completion; onResult casts it to String, which succeeds because the
        // value is null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object o) {
        String s = (String) o;
    }
}
