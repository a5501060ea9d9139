/*
 * Reads the teachers switch status and sets whether the home adapter shows its header actions.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ReadAloudStatusTask extends BackgroundTask {
    public final HomePresenter owner;
    
    public ReadAloudStatusTask(HomePresenter owner) {
        this.owner = owner;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        HttpResult data = InstanceRegistry.getInstance(RemoteApi.class).getTeachersSwitchStatus();
        s.onNext(data);
    }
    
    @Override
    public void onResult(Object data) {
        HttpResult r = (HttpResult) data;
        if (r.success) {
            // Exactly "0" hides the actions, and any other text, e.g. "1", shows them. A failed
            // request leaves the flag as it was.
            if (r.data.toString().equals("0")) {
                owner.activity.adapter.showHeaderActions = false;
            } else {
                owner.activity.adapter.showHeaderActions = true;
            }
        }
    }
}
