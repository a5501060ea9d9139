/*
 * Sends a hide request through RemoteApi.createPostHide with the given id and type in the
 * background, then checks the returned HttpResult in onResult.
 */
package app.dynamic.action;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

import rx.Subscriber;

/**
 * Hides an item by id and type. It closes the screen and sets ReadMeState.isEnabled only when
 * the request succeeds.
 */
public class NociteEssayHideTask extends BackgroundTask {
    public final NociteEssayContextActivity activity;
    public final String id;
    public final String type;

    public NociteEssayHideTask(NociteEssayContextActivity activity, String id, String type) {
        this.activity = activity;
        this.id = id;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // The HttpResult itself is emitted so that onResult can read its success flag.
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).createPostHide(id,type));
    }

    @Override
    public void onResult(Object result) {
        HttpResult response = (HttpResult) result;
        // On failure nothing happens: the screen stays open and ReadMeState.isEnabled is left
        // unchanged.
        if (response.success) {
            activity.finish();
            ReadMeState.isEnabled = true;
        }
    }
}
