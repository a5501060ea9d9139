/*
 * Adds a contest entry to favorites from LSDetailActivity. runInBackground emits the
 * createFavorite result for languageId and period. On success, onResult toasts the Saved string
 * and sets the activity's favorite flag.
 */
package app.dramevia.ui;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.dramevia.LSDetailActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class DetailSaveTask extends BackgroundTask {

    public final LSDetailActivity activity;
    public final String languageId;
    public final String period;

    public DetailSaveTask(LSDetailActivity activity, String languageId, String period) {
        this.activity = activity;
        this.languageId = languageId;
        this.period = period;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createFavorite(languageId, period));
    }

    @Override
    public void onResult(Object result) {
        HttpResult httpResult = (HttpResult) result;
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Saved);
            // The flag changes only after the server reports success; a failed request shows
            // nothing and keeps the previous flag.
            activity.favorite = true;
        }
    }

}
