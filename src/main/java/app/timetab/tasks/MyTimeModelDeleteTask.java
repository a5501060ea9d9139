/*
 * Deletes the user time mode with the given id. On success it reloads the default mode through the
 * activity; on failure it shows the server message in a dialog.
 */
package app.timetab.tasks;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import com.garvira.fennodex.presentation.view.activity.timetab.MyTimeModelLitActivity;

import rx.Subscriber;

/**
 * 模式删除
 **/

public class MyTimeModelDeleteTask extends BackgroundTask {

    public final MyTimeModelLitActivity activity;
    public final String id;

    public MyTimeModelDeleteTask(MyTimeModelLitActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Runs off the main thread; the whole HttpResult is passed on so onResult can branch on
        // success.
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).deleteUserTimeMode(id);
        subscriber.onNext(result);
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        if (result.success) {
            activity.loadDefaultMode();
        } else {
            activity.showKnowDialog(result.data.toString());
        }


    }
}
