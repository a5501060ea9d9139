/*
 * Votes or unvotes a practice entry for MatchMoreCommdsActivity, chosen by flag with the same ids
 * and names, and then has the activity reload its detail.
 */
package app.dynamic.feed;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.match.MatchMoreCommdsActivity;

import rx.Subscriber;

public class MatchRefreshTask extends BackgroundTask {
    public final MatchMoreCommdsActivity activity;
    public final boolean flag;
    public final String ids;
    public final String names;

    public MatchRefreshTask(MatchMoreCommdsActivity activity, boolean flag, String ids, String names) {
        this.activity = activity;
        this.flag = flag;
        this.ids = ids;
        this.names = names;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Unlike the other tasks here, the whole HttpResult is handed to onResult rather than its
        // data string.
        subscriber.onNext(flag ? InstanceRegistry.getInstance(RemoteApi.class).votePractice(ids, names)
                : InstanceRegistry.getInstance(RemoteApi.class).unvotePractice(ids, names));
    }

    @Override
    public void onResult(Object object) {
        boolean success = ((HttpResult) object).success;
        // loadDetail runs whether the vote succeeded or not, so the screen refetches its state in
        // both cases.
        activity.loadDetail();
    }
}
