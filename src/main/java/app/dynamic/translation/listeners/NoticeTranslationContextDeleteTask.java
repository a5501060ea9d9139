/*
 * Deletes the translation with this id through deleteTrans on a background thread, then clears
 * TranslationPendingState.noticePending and finishes the activity. Clearing the flag makes the
 * translations list reload from page 1 the next time it resumes.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeTranslationContextDeleteTask extends BackgroundTask {

    public final NoticeTranslationContextActivity activity;
    public final String id;

    public NoticeTranslationContextDeleteTask(NoticeTranslationContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteTrans(id);
        // Null is emitted, so deleteId in onResult is always null and only the two side effects
        // matter.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String deleteId = (String) result;
        TranslationPendingState.noticePending = false;
        activity.finish();
    }
}
