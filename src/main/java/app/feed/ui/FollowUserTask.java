/*
 * Background task that follows one user through the remote createLiker call and then shows a
 * success toast. runInBackground emits a single null value only after createLiker returns, so a
 * call that throws never reaches onNext.
 */
package app.feed.ui;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class FollowUserTask extends BackgroundTask<String> {
    public final String userId;

    public FollowUserTask(UserListAdapter invitationPresenter, String userId) {
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.instanceOf(RemoteApi.class).createLiker(userId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(String result) {
        String result1 = result;
        // The toast ignores result, which is always null here.
        AppUtils2.showLongToast(R.string.Followeddsfsdfdsuccesfully);
    }
}
