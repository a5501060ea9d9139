/*
 * Releases the block whose id the dialog activity holds in blockId, then shows a success toast and
 * closes that activity. runInBackground does not look at what releaseBlockedMember returns and
 * always passes an empty string. So onResult reaches finishUnblock whenever the call returns
 * without throwing.
 */
package app.topic.list;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.top.BlockDialogActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class UnblockTask extends BackgroundTask {
    public final BlockDialogActivity activity;

    public UnblockTask(BlockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.releaseBlockedMember(activity.blockId);
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        String res = (String) result;
        finishUnblock();
    }

    public void finishUnblock() {
        AppUtils2.showLongToast(R.string.Unblockedsuccessfully);
        // The activity is finished right after the toast, so the dialog closes once the unblock
        // completes.
        activity.finish();
    }
}
