/*
 * Sends the given ids as the member's "hobby" tags through RemoteApi.updateMemberTags, then
 * optionally finishes EditorHobbyActivity.
 */
package app.my.work.listeners;

import com.garvira.fennodex.presentation.view.activity.My.work.EditorHobbyActivity;

import java.util.List;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

public class SaveHobbyTask extends BackgroundTask {
    public final EditorHobbyActivity activity;
    public final List ids;
    public final boolean finishOnSuccess;

    public SaveHobbyTask(EditorHobbyActivity activity, List ids, boolean finishOnSuccess) {
        this.activity = activity;
        this.ids = ids;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).updateMemberTags("hobby", ids);
        // The return value of updateMemberTags is not inspected; the empty string is emitted only
        // so that onResult runs.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        String ignored = (String) result;
        // finishOnSuccess alone decides whether the activity closes; nothing about the server
        // response is checked here.
        if (finishOnSuccess) {
            activity.finish();
        }
    }
}
