/*
 * Removes a friend through RemoteApi, then refreshes the relation, resets the friend button text
 * and shows a confirmation toast.
 */
package app.user.relation;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.databinding.MainBinding;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

import rx.Subscriber;

public class DeleteFriendTask extends BackgroundTask {
    public final String friendId;
    public final UserRelationPresenter presenter;

    public DeleteFriendTask(UserRelationPresenter presenter, String friendId) {
        this.friendId = friendId;
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi web = InstanceRegistry.getInstance(RemoteApi.class);

        web.removeFriend(friendId);
        // Nothing from the server is forwarded, so onResult receives null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String json = (String) result;
        // loadRelation starts its own task, so its onResult can later replace the Addbuddy text
        // set here with the server's answer.
        presenter.loadRelation(friendId);
        presenter.activity.getBinding().friendButton.setText(R.string.Addbuddy);
        AppUtils2.showLongToastRes(R.string.fendsdeleteok);

    }
}
