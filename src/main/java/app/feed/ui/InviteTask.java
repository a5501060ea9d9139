/*
 * Sends an invite for one id in the background, then shows the adapter's error dialog with the
 * Invitationalreadysend text.
 */
package app.feed.ui;

import com.garvira.fennodex.R;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class InviteTask extends BackgroundTask<String> {
    public final UserListAdapter host;
    public final String requestId;

    public InviteTask(UserListAdapter host, String requestId) {
        this.host = host;
        this.requestId = requestId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> sub) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(requestId);
        // The response is not read. An empty string is emitted, so onResult shows the same dialog
        // whatever the server returned.
        sub.onNext("");
    }

    @Override
    public void onResult(String res) {
        UserListAdapter h = host;
        h.showErrorDialog(h.activity.getString(R.string.Invitationalreadysend));
    }
}
