/*
 * The remote call runs off the main thread. When it finishes, the result callback asks
 * MatchMoreCommdsActivity to run loadDetail again.
 */
package app.dynamic.feed;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

import rx.Subscriber;

/**
 * Sends a like or unlike for the contest, chosen by liked, then reloads the comment list on the
 * activity.
 */
public class MatchContestLikeTask extends BackgroundTask {

    public final MatchMoreCommdsActivity activity;
    public final boolean liked;
    public final String matchId;

    public MatchContestLikeTask(MatchMoreCommdsActivity activity, boolean liked, String matchId) {
        this.activity = activity;
        this.liked = liked;
        this.matchId = matchId;
    }

    @Override
    public void runInBackground(Subscriber in) throws Throwable{
        // liked true calls likeContest and false calls unlikeContest, both with the same matchId.
        if (liked){
            InstanceRegistry.getInstance(RemoteApi.class).likeContest(matchId);
        } else {
            InstanceRegistry.getInstance(RemoteApi.class).unlikeContest(matchId);
        }
        // An empty string is emitted whatever the API call returned. onResult does not look at it
        // and only triggers the reload.
        in.onNext("");
    }

    @Override
    public void onResult(Object result) {
        String response = (String) result;
        activity.loadDetail();
    }
}
