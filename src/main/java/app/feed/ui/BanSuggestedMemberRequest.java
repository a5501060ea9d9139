/*
 * Sends the key to the remote API's banSuggestedMember and then emits null; onResult does no more
 * than cast that value, so nothing else follows on completion.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class BanSuggestedMemberRequest extends BackgroundTask {
	public final String key;

	public BanSuggestedMemberRequest(UserListAdapter adapter, String key) {
		this.key = key;
	}

	@Override
	public void runInBackground(Subscriber subscriber) throws Throwable {
		InstanceRegistry.getInstance(RemoteApi.class).banSuggestedMember(key);
		subscriber.onNext(null);
	}

	@Override
	public void onResult(Object result) {
		String data = (String) result;
	}
}
