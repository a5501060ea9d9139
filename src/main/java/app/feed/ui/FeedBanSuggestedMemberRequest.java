/*
 * Background request that calls RemoteApi.banSuggestedMember for one member id and then emits null
 * to the subscriber. onResult only casts that value to a String, so no UI change follows.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class FeedBanSuggestedMemberRequest extends BackgroundTask {
    public final String memberId;

    public FeedBanSuggestedMemberRequest(DynamicFeedAdapter owner, String memberId) {
        this.memberId = memberId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.banSuggestedMember(memberId);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String text = (String) result;
    }


}
