/*
 * Fetches the contest status for a language and period through RemoteApi.getContestStatus. On
 * success it stores the returned data, as text, in NoticeLSDetailActivity.defaultText.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.NoticeLSDetailActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

public class LoadContestStatusTask extends BackgroundTask {

    public final NoticeLSDetailActivity activity;
    public final String languageId;
    public final String period;

    public LoadContestStatusTask(NoticeLSDetailActivity activity, String languageId, String period) {
        this.activity = activity;
        this.languageId = languageId;
        this.period = period;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        subscriber.onNext(api.getContestStatus(languageId, period));
    }

    @Override
    public void onResult(Object object) {
        HttpResult result = (HttpResult)object;
        if(result.success){
            // The field is static, so every NoticeLSDetailActivity instance sees the value and it
            // outlives this activity. A failed call leaves the previous value in place.
            NoticeLSDetailActivity.defaultText = result.data.toString();
        }
    }

}
