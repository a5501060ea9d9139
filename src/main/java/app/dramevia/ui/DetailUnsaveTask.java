/*
 * Removes a favorite by id for LSDetailActivity. runInBackground emits the removeFavorite result
 * for detailId. On success, onResult toasts the Unsaved string and clears the activity's favorite
 * flag.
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

public class DetailUnsaveTask extends BackgroundTask {

    public final LSDetailActivity activity;
    public final String detailId;

    public DetailUnsaveTask(LSDetailActivity activity, String detailId) {
        this.activity = activity;
        this.detailId = detailId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).removeFavorite(detailId));
    }

    @Override
    public void onResult(Object result) {

        HttpResult httpResult = (HttpResult) result;
        // On failure nothing is shown, and favorite keeps the value it had before the request.
        if (httpResult.success) {
            AppUtils2.showLongToast(R.string.Unsaved);
            activity.favorite = false;
        }

    }

}
