/*
 * Likes or unlikes a contest for MatchFramentActivity and then redraws its in-progress list.
 * runInBackground emits the response data as text on success or null on failure. onResult calls
 * inProgressAdapter.notifyDataSetChanged in both cases, so the list shows whatever the adapter's
 * data already holds.
 */
package app.dynamic.feed;

import com.garvira.fennodex.presentation.view.activity.match.MatchFramentActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class MatchLikeTask extends BackgroundTask {

    public final MatchFramentActivity activity;
    public final boolean like;
    public final String key;

    public MatchLikeTask(MatchFramentActivity activity, boolean like, String key) {

        this.activity = activity;
        this.like = like;
        this.key = key;
    }

    @Override
    public void runInBackground(Subscriber sub) throws Throwable {

        HttpResult result;
        // like selects likeContest, otherwise unlikeContest, both called with key.
        if (like)
            result = InstanceRegistry.getInstance(RemoteApi.class).likeContest(key);
        else
            result = InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(key);
        // A failed call emits null instead of throwing, so onResult still runs and the list is
        // redrawn.
        sub.onNext(result.success ? result.data.toString() : null);
    }

    @Override
    public void onResult(Object tag) {

        String text = (String) tag;
        activity.inProgressAdapter.notifyDataSetChanged();
    }
}
