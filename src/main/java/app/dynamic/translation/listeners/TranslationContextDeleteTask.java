package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Calls deleteTrans for this id, clears the pending notice flag, and closes the translation
 * screen. It takes the same steps as NoticeTranslationContextDeleteTask, but for
 * TranslationContextActivity.
 */
public class TranslationContextDeleteTask extends BackgroundTask {

    public final TranslationContextActivity activity;
    public final String id;

    public TranslationContextDeleteTask(TranslationContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).deleteTrans(id);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String deleteId = (String) result;
        TranslationPendingState.noticePending = false;
        activity.finish();
    }
}
