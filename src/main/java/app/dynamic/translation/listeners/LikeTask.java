/*
 * Background task that sends a like for one translation comment id through the RemoteApi instance
 * from InstanceRegistry and emits null as its result. LikeToggleListener updates the button and
 * count itself when it starts this task.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslatiDialogCommndActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class LikeTask extends BackgroundTask {

    private final TranslatiDialogCommndActivity activity;
    private final String id;

    public LikeTask(TranslatiDialogCommndActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.likeTrans(id);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object response) {
        String body = (String) response;
    }
}
