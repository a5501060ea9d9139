/*
 * Sends the key to the remote API's banSuggestedMember, then emits null as the result; onResult
 * answers that by posting empty message 455 to the owning adapter's handler.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class BanSuggestedMemberNotifyRequest extends BackgroundTask {
	public final String key;
	public final RecommendedUserAdapter owner;

	public BanSuggestedMemberNotifyRequest(RecommendedUserAdapter owner, String key) {
		this.owner = owner;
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
		// Only the what-code reaches the handler, since the result carries no data to pass on.
		this.owner.handler.sendEmptyMessage(455);
	}
}
