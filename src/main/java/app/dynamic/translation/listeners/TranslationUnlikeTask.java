/*
 * Removes the like from the translation with this id through unlikeTrans on a background thread.
 * The result step touches no view or state, so updating the screen is left to the caller.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TranslationUnlikeTask extends BackgroundTask {

    public final TranslationContextActivity activity;
    public final String id;

    public TranslationUnlikeTask(TranslationContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).unlikeTrans(id);
        // Null is emitted, so transId in onResult is always null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String transId = (String) result;
    }

}
