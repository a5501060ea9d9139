/*
 * Lifts the hidden state of a translation. runInBackground calls RemoteApi.releasePostHide with
 * the id and emits the HttpResult. On success, handleResult clears the activity's isHidden flag
 * and shows the deleteok toast. A failed result changes nothing and shows no message.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.fennodex.core.AppUtils2;

public class TranslationUnhideTask extends BackgroundTask {

    public final TranslationContextActivity activity;
    public final String translationId;

    public TranslationUnhideTask(
            TranslationContextActivity activity,
            String translationId)
    {
        super();
        this.activity = activity;
        this.translationId = translationId;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).releasePostHide(translationId));
    }

    @Override
    public void handleResult(Object result) {
        final HttpResult<String> apiResult = (HttpResult<String>) result;
        if (apiResult.success) {
            // Only the activity's flag is cleared here; no view is updated in this method.
            activity.isHidden = false;
            AppUtils2.showLongToast(R.string.deleteok);
        }
    }
}
