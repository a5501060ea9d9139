package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Background task that calls {@link RemoteApi#likeTrans(String)} for a translation.
 */
public class NoticeTranslationLikeTask extends BackgroundTask {

    private final NoticeTranslationContextActivity activity;
    private final String translationId;

    /**
     * @param activity      the parent {@link NoticeTranslationContextActivity} instance
     * @param translationId the ID of the translation
     */
    public NoticeTranslationLikeTask(NoticeTranslationContextActivity activity, String translationId) {
        this.activity = activity;
        this.translationId = translationId;
    }

    /**
     * Calls {@link RemoteApi#likeTrans(String)} with the translation ID and discards the result.
     */
    @Override public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The response is discarded without a success check, so a failed call produces no visible
        // effect.
        api.likeTrans(translationId);
        // null is emitted only to trigger onResult. The String cast there accepts null.
        subscriber.onNext(null);
    }

    /**
     * Does nothing with the result.
     *
     * @param object the result value from {@link #runInBackground(Subscriber)} (always {@code null})
     */
    @Override public void onResult(Object object) {
        String result = (String) object;
    }
}
