/*
 * Fetches the contest status for a language and period. On success it stores the response data as
 * text in the static LSDetailActivity.cachedLabel. On failure it leaves the previous value in
 * place and shows nothing.
 */
package app.dramevia.ui;

import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Background task to load contest share data.
 */
public class LoadContestInfoTask extends BackgroundTask {

    private final LSDetailActivity activity;
    private final String languageId;
    private final String period;

    public LoadContestInfoTask(LSDetailActivity activity, String languageId, String period) {
        this.activity = activity;
        this.languageId = languageId;
        this.period = period;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Fetches the contest status for the language and period.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).getContestStatus(languageId, period));
    }

    @Override
    public void onResult(Object result) {
        HttpResult result2 = (HttpResult) result;
        if (result2.success) {
            // cachedLabel is static, so the value is shared by every LSDetailActivity instance and
            // stays set after this activity is gone.
            LSDetailActivity.cachedLabel = result2.data.toString();
        }
    }
}
