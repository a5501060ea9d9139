/*
 * Makes the same like or unlike call as SilentToggleFollowSubscriber, then reloads the detail
 * through the view model and refreshes matchAdapter.
 */
package app.match.detail.presenter;

import com.garvira.fennodex.Application;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import rx.Subscriber;

public class ToggleFollowSubscriber extends BackgroundTask {
    public final boolean follow;
    public final String memberId;
    public final MatchDetailPresenter host;

    public ToggleFollowSubscriber(MatchDetailPresenter host, boolean follow, String memberId) {
        this.host = host;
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
        subscriber.onNext("");
    }

    @Override
    public void onResult(Object result) {
        String httpResult = (String) result;
        // loadDetail gets this task's memberId as its first argument. The second is the static
        // MatchDetailPresenter.memberId when non-empty, else the id from Application.instance2.
        // Example: memberId "42" with an empty static field gives loadDetail("42", Application
        // member id).
        if (StringUtils.isNotEmpty(MatchDetailPresenter.memberId)) {
            host.activity.getViewModel().loadDetail(memberId, MatchDetailPresenter.memberId);
        } else {
            host.activity.getViewModel().loadDetail(memberId, Application.instance2.getMemberId());
        }
        // The adapter refresh runs after every completed call, including unlike, whether or not
        // the server accepted it.
        host.activity.matchAdapter.notifyDataSetChanged();
    }
}
