/*
 * Fetches the contest status for the activity's language and period, then loads the result list.
 * On success the status text is stored on both the activity and its adapter before loadResults is
 * called. On failure loadResults still runs, using whatever contestStatus the activity already
 * held.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSResultsActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.helper.AppHelper;
import app.media.files.BackgroundTask;

public class LoadResultsTask extends BackgroundTask {


    public final LSResultsActivity activity;

    public LoadResultsTask(LSResultsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // languageId and period are read from the activity when the task runs, so the request uses
        // their values at that moment.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getContestStatus(activity.languageId, activity.period);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object result) {
        HttpResult res = (HttpResult) result;
        if (res.success) {
            activity.contestStatus = res.data.toString();
            activity.resultsAdapter.contestStatus = activity.contestStatus;
            activity.loadResults(activity.contestStatus, activity.languageId, activity.period, AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, ""));
        } else {
            activity.loadResults(activity.contestStatus, activity.languageId, activity.period, AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.page, ""), AppHelper.appendIntAndStringReturn(new StringBuilder(), activity.pageSize, ""));
        }
    }
}
