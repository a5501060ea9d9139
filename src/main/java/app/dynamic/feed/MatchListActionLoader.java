package app.dynamic.feed;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends likeContest when isInProgress is true and unlikeContest otherwise. keyword carries the
 * contest id.
 */
public class MatchListActionLoader extends BackgroundTask {
    public final MatchListFragment owner;
    public final boolean isInProgress;
    public final String keyword;


    public MatchListActionLoader(MatchListFragment owner, boolean isInProgress, String keyword) {
        this.owner = owner;
        this.isInProgress = isInProgress;
        this.keyword = keyword;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult;
        if (isInProgress) {
            httpResult = InstanceRegistry.getInstance(RemoteApi.class).likeContest(keyword);
        } else {
            httpResult = InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(keyword);
        }
        String response = httpResult.success ? httpResult.data.toString() : null;
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        // The response is not inspected, so the in-progress adapter is notified after success or
        // failure alike.
        owner.inProgressAdapter.notifyDataSetChanged();
    }
}
