/*
 * Asks the server to remove the block on the chat peer in the background. It then shows a success
 * toast and reloads the presenter's block relation, so blockRelation matches the server again.
 */
package app.chat.presenter;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class UnblockUserTask extends BackgroundTask {

    public final M2mChatPresenter presenter;

    public UnblockUserTask(M2mChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).releaseBlockedMember(presenter.memberId);
        // An empty string is emitted so that onResult runs. The API's return value is not checked,
        // so the toast appears whenever the call returns without throwing.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        onUnblocked();
    }

    public void onUnblocked() {
        // 解除拉黑
        AppUtils2.showLongToast(R.string.Unblockedsuccessfully);
        presenter.loadBlockRelation();
    }

}
