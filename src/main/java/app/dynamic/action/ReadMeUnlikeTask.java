/*
 * Sends an unlike request for a read-me post by id. Only the request is made: no value is passed
 * to the subscriber.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeContextActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ReadMeUnlikeTask extends BackgroundTask<String> {
    public final ReadMeContextActivity activity;
    public final String readMeId;

    public ReadMeUnlikeTask(ReadMeContextActivity activity, String readMeId) {
        this.activity = activity;
        this.readMeId = readMeId;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.unlikeFmRead(readMeId);
    }
}
