/*
 * Sends a like for the read-aloud item with the given id. The task only sends the request; this
 * class does not update any screen state afterwards.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ReadMeLikeTask extends BackgroundTask<String> {
    public final ReadMeContextActivity activity;
    public final String id;

    public ReadMeLikeTask(ReadMeContextActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).likeFmRead(id);
    }
}
