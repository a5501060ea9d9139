/*
 * Sends the given value to RemoteApi.authDevice in the background for SetActivity. Nothing is
 * emitted to the subscriber and no onResult is defined here, so the screen gets no answer back.
 */
package app.account.action.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import com.garvira.fennodex.presentation.view.activity.My.Myfragment.Set.SetActivity;

import rx.Subscriber;

public class SaveSettingTask extends BackgroundTask<String> {
    public final SetActivity activity;
    public final String value;

    public SaveSettingTask(SetActivity activity, String value) {

        this.activity = activity;
        this.value = value;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        // Any return value of authDevice is discarded.
        InstanceRegistry.getInstance(RemoteApi.class).authDevice(value);
    }
}
