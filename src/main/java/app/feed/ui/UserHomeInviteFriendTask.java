/*
 * Sends an invite for the given string on a background thread; onResult does nothing with the
 * outcome.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UserHomeInviteFriendTask extends BackgroundTask<String> {
    public final String text;

    public UserHomeInviteFriendTask(UserHomeAdapter userHomeAdapter, String s) {
        this.text = s;
    }

    @Override
    public void onResult(String result) {
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(this.text);
        // On success the response data is emitted as text, otherwise null. data must be non-null
        // when success is true, or toString throws.
        subscriber.onNext(result.success ? result.data.toString() : null);
    }
}
