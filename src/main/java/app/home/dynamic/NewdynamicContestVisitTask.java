/*
 * Reports to the server that the contest with the given key was visited; the reply's success flag
 * is read and nothing else is done with the result.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NewdynamicContestVisitTask extends BackgroundTask {
    public final String key;

    public NewdynamicContestVisitTask(NewdynamicPresenter holder, String contestKey) {
        key = contestKey;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).markContestVisited(key));
    }

    @Override
    public void onResult(Object data) {
        HttpResult result = (HttpResult) data;
        boolean success = result.success;
    }
}
