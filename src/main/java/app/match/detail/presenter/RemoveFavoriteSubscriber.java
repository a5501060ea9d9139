/*
 * Removes the current contest from favorites on the server and, on success, shows an Unsaved toast
 * and reloads the contest detail. runInBackground emits the HttpResult from removeFavorite, and
 * onResult casts its argument back to HttpResult. The contest is read from the static
 * MatchDetailActivity.contestId.
 */
package app.match.detail.presenter;

import com.garvira.fennodex.Application;
import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.match.MatchDetailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.StringUtils;
import app.fennodex.core.AppUtils2;
import rx.Subscriber;

public class RemoveFavoriteSubscriber extends BackgroundTask {
    public final MatchDetailPresenter host;

    public RemoveFavoriteSubscriber(MatchDetailPresenter host) {
        this.host = host;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(MatchDetailActivity.contestId));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            AppUtils2.showLongToastRes(R.string.Unsaved);
            // The second loadDetail argument is the activity's userId when the static
            // MatchDetailPresenter.memberId is non-empty, else the member id from
            // Application.instance2. A failed result skips both the toast and the reload.
            if (StringUtils.isNotEmpty(MatchDetailPresenter.memberId)) {
                host.activity.getViewModel().loadDetail(MatchDetailActivity.contestId, host.activity.userId);
            } else {
                host.activity.getViewModel().loadDetail(MatchDetailActivity.contestId, Application.instance2.getMemberId());
            }
        }
    }

}
