/*
 * Background task that deletes a follow entry through deleteFmFollow with the given id and text.
 * It then reloads by starting ReadMeContextLoader for the same id.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ReadMeContextFollowDeleteTask extends BackgroundTask {
    public final ReadMeContextActivity activity;
    public final String id;
    public final String text;

    public ReadMeContextFollowDeleteTask(ReadMeContextActivity activity, String id, String text) {
        this.activity = activity;
        this.id = id;
        this.text = text;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.deleteFmFollow(id, text);
        // The API result is discarded, and null is emitted only to reach onResult. The reload
        // therefore runs whether or not the server accepted the delete, unless the call throws.
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object data) {
        new ReadMeContextLoader(activity, id).start2();
    }
}
