/*
 * Calls likeContest or unlikeContest on RemoteApi for the given id, chosen by the follow flag,
 * then emits an empty string. Unlike ToggleFollowSubscriber, onResult updates nothing on screen.
 */
package app.match.detail.presenter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class SilentToggleFollowSubscriber extends BackgroundTask {
    public final boolean follow;
    public final String memberId;

    public SilentToggleFollowSubscriber(MatchDetailPresenter host, boolean follow, String memberId) {
        this.follow = follow;
        this.memberId = memberId;

    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        if (follow) {
            //关注
            InstanceRegistry.getInstance(RemoteApi.class).likeContest(memberId);
        } else {
           //取消
            InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(memberId);
        }
        // The API result is not inspected; an empty string is emitted whenever the call returns
        // without throwing.
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        String httpResult = (String) result;
    }
}
