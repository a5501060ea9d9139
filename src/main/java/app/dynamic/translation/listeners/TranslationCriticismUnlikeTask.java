/*
 * Removes a like from a translated item through unlikeTranslated on a background thread. Then it
 * sets TranslationContextActivity.firstLoad and reloads the criticism screen's detail with the
 * same content value, so the shown state comes from the fresh detail.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TranslationCriticismUnlikeTask extends BackgroundTask {

    public final TranslationcriticismActivity activity;
    public final String content;

    public TranslationCriticismUnlikeTask(TranslationcriticismActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeTranslated(content);
        // Null is emitted, so translateId in onResult is always null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String translateId = (String) result;
        TranslationContextActivity.firstLoad = true;
        activity.loadTranslatedDetail(content);
    }
}
