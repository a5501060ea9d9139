package app.match.detail.presenter;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Background task that calls likeContest when isAdd is true, or unlikeContest otherwise, for the
 * given contest id. On the result it redraws the adapter of MatchListPresenter's activity.
 */
public class ToggleContestLikeTask extends BackgroundTask {

    public final MatchListPresenter presenter;
    public final boolean isAdd;
    public final String id;

    public ToggleContestLikeTask(MatchListPresenter presenter,boolean isAdd,String id) {
        this.presenter = presenter;
        this.isAdd = isAdd;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult;
        if (isAdd) {
            httpResult = InstanceRegistry.getInstance(RemoteApi.class).likeContest(id);
        } else {
            httpResult = InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(id);
        }

        // The emitted value is the response data text, or null on failure.
        String msg = null;
        if (httpResult.success) {
            msg = httpResult.data.toString();
        }
        subscriber.onNext(msg);
    }

    @Override
    public void onResult(Object object) {
        String msg = ((String) object);
        // The adapter is redrawn whether the call succeeded or not, and no item in activity.items
        // is changed here.
        presenter.activity.adapter.notifyDataSetChanged();
    }
}
