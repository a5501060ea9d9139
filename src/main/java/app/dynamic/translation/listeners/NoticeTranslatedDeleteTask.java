/*
 * Deletes one translated notice by id in the background through RemoteApi.deleteTranslated, then
 * resets the activity to page 1 and reloads its translations.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeTranslatedDeleteTask extends BackgroundTask {
    public final NoticeTranslationContextActivity activity;
    public final String noticeId;

    public NoticeTranslatedDeleteTask(NoticeTranslationContextActivity activity, String id) {
        this.activity = activity;
        this.noticeId = id;
    }

    @Override
    public void runInBackground(Subscriber Subscriber) throws Throwable {
        // The reply of deleteTranslated is not checked, and null is emitted in its place.
        InstanceRegistry.getInstance(RemoteApi.class).deleteTranslated(this.noticeId);
        Subscriber.onNext(null);
    }

    @Override
    public void onResult(Object jo) {
        String json = (String) jo;

        // Resetting pageNo to 1 before loading makes the list restart from the first page instead
        // of fetching the page after the last one loaded.
        activity.pageNo = 1;
        activity.loadTranslations(false);
    }
}
