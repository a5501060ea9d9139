package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Background task that hides a translation by its ID and type
 * via {@link RemoteApi#createPostHide(String, String)}.
 */
public class TranslationHideTask extends BackgroundTask {

    private final TranslationContextActivity activity;
    private final String translationId;
    private final String type;

    /**
     * @param activity      reference to the {@link TranslationContextActivity} that owns the UI state
     * @param translationId the ID of the translation to hide
     * @param type          the type of the translation (e.g. "traslation")
     */
    public TranslationHideTask(TranslationContextActivity activity, String translationId, String type) {
        this.activity = activity;
        this.translationId = translationId;
        this.type = type;
    }

    /**
     * Calls {@link RemoteApi#createPostHide(String, String)} with the translation ID and type.
     */
    @Override public void runInBackground(Subscriber subscriber) throws Throwable {
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).createPostHide(translationId, type);
        // The raw HttpResult is passed on unchanged and is only interpreted in onResult.
        subscriber.onNext(result);
    }

    /**
     * If the hide succeeded, finishes the activity and sets
     * {@code TranslationPendingState.noticePending = true}.
     *
     * @param object the HttpResult containing the API response
     */
    @Override public void onResult(Object object) {
        HttpResult result = (HttpResult) object;
        // On failure nothing happens: the activity stays open and no message is shown.
        if (result.success) {
            activity.finish();
            // The static flag is set only on a successful hide, right after finish() is
            // requested.
            TranslationPendingState.noticePending = true;
        }
    }
}
