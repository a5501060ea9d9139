/*
 * Removes the block on ChatPresenter.currentPeerId and then reloads the presenter's blockRelation.
 * runInBackground calls releaseBlockedMember and emits an empty string that carries no outcome.
 * onResult shows the unblocked toast and starts BlockRelationLoader, so the next
 * ShieldClickListener click sees the server's new relation.
 */
package app.chat.menu;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class UnblockLoader extends BackgroundTask {
    public final ChatPresenter presenter;

    public UnblockLoader(ChatPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public  void runInBackground(Subscriber sub) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.releaseBlockedMember(ChatPresenter.currentPeerId);
        sub.onNext("");
    }

    @Override
    public  void onResult(Object result) {

        onUnblockSuccess();
    }

    public void onUnblockSuccess() {
        AppUtils2.showLongToast(R.string.Unblockedsuccessfully);
        new BlockRelationLoader(presenter).start2();

    }
}
