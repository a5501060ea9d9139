/*
 * Background task that sends an unlike for one translation comment id through the RemoteApi
 * instance from InstanceRegistry and emits null as its result. LikeToggleListener starts it and
 * updates the button and count on its own, not from this result.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class UnlikeTask extends BackgroundTask {

    private final TranslatiDialogCommndActivity activity;
    private final String id;

    public UnlikeTask(TranslatiDialogCommndActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.unlikeTrans(id);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object response) {
        String body = (String) response;
    }
}
