/*
 * Unblocks the member shown in IntroductionActivity by calling releaseBlockedMember with the
 * activity's memberId. onUnblocked then shows a success toast and starts a FetchBlockRelationTask,
 * so shieldState is read from the server again.
 */
package app.ui.callbacks;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.User.IntroductionActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class UnblockUserTask
extends BackgroundTask {
    public final IntroductionActivity activity;

    public UnblockUserTask(IntroductionActivity introductionActivity) {
        super();
        this.activity = introductionActivity;
    }

    @Override
    public void onResult(Object object) {
        this.onUnblocked();
    }

    public void onUnblocked() {
        AppUtils2.showLongToast(R.string.Unblockedsuccessfully);
        new FetchBlockRelationTask(this.activity).start();
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).releaseBlockedMember(this.activity.memberId);
        // An empty string is emitted only as a signal; onResult does not look at its value.
        subscriber.onNext((Object)"");
    }
}
