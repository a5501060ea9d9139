package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Background task that calls {@link RemoteApi#unlikeTrans(String)} for a translation.
 */
public class NoticeTranslationUnlikeTask extends BackgroundTask {

    private final NoticeTranslationContextActivity activity;
    private final String translationId;

    /**
     * @param activity      the parent {@link NoticeTranslationContextActivity} instance
     * @param translationId the ID of the translation
     */
    public NoticeTranslationUnlikeTask(NoticeTranslationContextActivity activity, String translationId) {
        this.activity = activity;
        this.translationId = translationId;
    }

    /**
     * Calls {@link RemoteApi#unlikeTrans(String)} with the translation ID and discards the result.
     */
    @Override public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        // The response is ignored. There is no success check and no UI update, so a failed call
        // shows nothing to the user.
        api.unlikeTrans(translationId);
        // null is emitted only so that onResult runs. The String cast there accepts null.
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
