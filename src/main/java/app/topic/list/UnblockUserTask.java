/*
 * Releases the block on one user through RemoteApi, then toasts Unblockedsuccessfully and reloads
 * ShieldingListActivity's block list from page 1. runInBackground emits an empty string without
 * checking what releaseBlockedMember returns. onResult therefore behaves the same whatever the
 * server answered.
 */
package app.topic.list;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.ShieldingListActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class UnblockUserTask extends BackgroundTask<String> {

    public final ShieldingListActivity activity;
    public final String userId;

    public UnblockUserTask(ShieldingListActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).releaseBlockedMember(userId);
        subscriber.onNext("");
    }

    @Override
    public void onResult(String s) {
        AppUtils2.showLongToast(R.string.Unblockedsuccessfully);
        // pageNo is reset before loadBlockList so the reload starts from the first page.
        activity.pageNo=1;
        activity.loadBlockList();
    }
}
