/*
 * Sends the hide request for the given key and type through RemoteApi.createPostHide in
 * runInBackground. In handleResult, a successful result closes the activity and raises the static
 * TranslationPendingState.noticePending flag.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

/**
 * Hides a translation with the given key and type. On failure nothing is shown and the activity
 * stays open.
 */
public class NoticeTranslationHideTask extends BackgroundTask {

    public final NoticeTranslationContextActivity activity;
    public final String key;
    public final String type;

    public NoticeTranslationHideTask(
            NoticeTranslationContextActivity activity,
            String key,
            String type)
    {
        super();
        this.activity = activity;
        this.key = key;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createPostHide(key, type));
    }

    @Override
    public void handleResult(Object result) {
        final HttpResult<Void> httpResult = (HttpResult<Void>) result;
        if (httpResult.success) {
            this.activity.finish();
            // noticePending stays true for other screens to read. LanguageLinkSpan is the path
            // here that resets it to false.
            TranslationPendingState.noticePending = true;
        }
    }
}
