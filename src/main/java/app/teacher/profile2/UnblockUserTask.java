/*
 * Unblocks a user on the server, then shows a success toast and reloads the relationship with that
 * user.
 */
package app.teacher.profile2;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class UnblockUserTask extends BackgroundTask {
    public final TeacherHomePresenter owner;
    public final String userId;

    public UnblockUserTask(TeacherHomePresenter owner, String userId) {
        this.owner = owner;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).releaseBlockedMember(userId);
        // An empty string is emitted only so onResult runs; the server response is not passed on.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object item) {
        String result = (String) item;
        AppUtils2.showLongToast(R.string.Unblockedsuccessfully);
        // Reloads the relationship with the same userId, so the screen reflects the unblocked
        // state.
        owner.loadRelationship(userId);
    }
}
