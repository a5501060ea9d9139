/*
 * Calls RemoteApi.unlikeFmRead with the command id off the main thread. It discards the call's
 * return value and emits an empty string. onResult then sets hasLoad, resets pageNo to 1 and calls
 * loadReadDetail, so the activity reloads from the first page whatever the server answered.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadmeContextDialogCommmdActivity;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

/**
 * Sends the request for the given command id, then reloads the data of
 * {@link ReadmeContextDialogCommmdActivity}.
 */
public class ReadmeCommandUnlikeTask extends BackgroundTask {

    public final ReadmeContextDialogCommmdActivity activity;
    public final String commandId;

    public ReadmeCommandUnlikeTask(ReadmeContextDialogCommmdActivity activity, String commandId) {
        super();
        this.activity = activity;
        this.commandId = commandId;
    }

    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        // Success is not checked here, and an exception thrown by the call ends runInBackground
        // before onNext.
        InstanceRegistry.getInstance(RemoteApi.class).unlikeFmRead(commandId);
        s.onNext("");
    }

    @Override
    public void onResult(Object obj) {
        String response = (String) obj;
        activity.hasLoad = true;
        // Page 1 is set before loadReadDetail, so the reload starts from the first page.
        activity.pageNo = 1;
        activity.loadReadDetail();
    }
}
