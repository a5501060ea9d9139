/*
 * Deletes a translated item through deleteTranslated on a background thread, using the content
 * field as the argument. Then it sets TranslationContextActivity.firstLoad and finishes the
 * criticism screen.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;
import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TranslationCriticismDeleteTask extends BackgroundTask {

    public final TranslationcriticismActivity activity;
    public final String content;

    public TranslationCriticismDeleteTask(TranslationcriticismActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteTranslated(content);
        // Null is emitted, so deleteId is always null and only the flag and finish take effect.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String deleteId = (String) result;
        TranslationContextActivity.firstLoad = true;
        activity.finish();
    }
}
