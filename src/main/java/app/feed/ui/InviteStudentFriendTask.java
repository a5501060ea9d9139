/*
 * Sends an invite for one id in the background, then posts empty message 323 to the grid adapter's
 * handler.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class InviteStudentFriendTask extends BackgroundTask<String> {
    public final StudentGridAdapter owner;
    public final String requestId;

    public InviteStudentFriendTask(StudentGridAdapter adapter, String id) {
        this.owner = adapter;
        this.requestId = id;
    }

    @Override
    public void runInBackground(Subscriber<? super String> sub) throws Throwable {
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).inviteFriend(requestId);
        // Emits the response data as a string on success and null otherwise. onResult ignores this
        // value.
        sub.onNext(httpResult.success ? httpResult.data.toString() : null);
    }

    @Override
    public void onResult(String json) {
        owner.handler.sendEmptyMessage(323);
    }
}
