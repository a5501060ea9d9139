/*
 * Sends a like for the translation whose id is held in content, through likeTrans on a background
 * thread. The result step only casts the emitted null and touches no view or shared state, so any
 * change on screen is left to the caller.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class TranslationLikeTask extends BackgroundTask {

    public final TranslationContextActivity activity;
    public final String content;

    public TranslationLikeTask(TranslationContextActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeTrans(content);
        // Null is emitted, so transId is always null.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String transId = (String) result;
    }
}
