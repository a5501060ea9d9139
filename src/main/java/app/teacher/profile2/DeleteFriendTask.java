/*
 * Removes a friend on the server, then refreshes the relationship state, resets the hint text and
 * shows a confirmation toast.
 */
package app.teacher.profile2;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class DeleteFriendTask extends BackgroundTask {
    public final TeacherHomePresenter owner;
    public final String friendId;

    public DeleteFriendTask(TeacherHomePresenter owner, String friendId) {
        this.owner = owner;
        this.friendId = friendId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.removeFriend(friendId);
        // Emits null only as a completion signal; the String cast in onResult accepts null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object item) {
        String result = (String) item;
        // Asks the presenter to reload the relationship for the same friendId, so the screen
        // reflects the removal.
        owner.loadRelationship(friendId);
        owner.activity.getBinding().hintText.setText(R.string.Addbuddy);
        AppUtils2.showLongToastRes(R.string.fendsdeleteok);
    }
}
