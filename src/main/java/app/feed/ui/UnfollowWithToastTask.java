/*
 * Sends a removeLiker request for userId through RemoteApi when the task runs, then emits an empty
 * string to the subscriber. onSuccess ignores its data and shows the long
 * Unfollowedsdsddssuccesfully toast.
 */
package app.feed.ui;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class UnfollowWithToastTask extends BackgroundTask {

    public final String userId;

    public UnfollowWithToastTask(UserListAdapter owner, String userId) {
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).removeLiker(userId);
        subscriber.onNext("");
    }

    @Override
    public void onSuccess(Object data) {
        String response = (String) data;
        AppUtils2.showLongToast(R.string.Unfollowedsdsddssuccesfully);
    }
}
