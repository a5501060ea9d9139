/*
 * Runs one like or unlike request for a contest picked through MatchListFragment's messageHandler,
 * then redraws the fragment's in-progress list when the result comes back.
 */
package app.dynamic.feed;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends likeContest when like is true and unlikeContest otherwise. contestId carries the
 * contest id.
 */
public class MatchListLikeTask extends BackgroundTask {
    public final MatchListFragment owner;
    public final boolean like;
    public final String contestId;


    public MatchListLikeTask(MatchListFragment owner, boolean like, String contestId) {
        this.owner = owner;
        this.like = like;
        this.contestId = contestId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult httpResult;
        if (like) {
            httpResult = InstanceRegistry.getInstance(RemoteApi.class).likeContest(contestId);
        } else {
            httpResult = InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(contestId);
        }
        // Success yields the data as a string and failure yields null; onResult receives either.
        String response = httpResult.success ? httpResult.data.toString() : null;
        subscriber.onNext(response);
    }

    @Override
    public void onResult(Object object) {
        String response = (String) object;
        // The response is not inspected and only the in-progress adapter is redrawn, even while
        // the closed tab is showing; no item data changes here.
        owner.inProgressAdapter.notifyDataSetChanged();
    }
}
