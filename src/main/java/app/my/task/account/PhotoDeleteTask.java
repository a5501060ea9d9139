/*
 * Deletes a gallery photo by id on a background thread. It then drops that photo's entry from
 * SpeakLangCache.speakLangs and closes the photo screen.
 */
package app.my.task.account;

import app.account.action.SpeakLangCache;
import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.DefaultApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

public class PhotoDeleteTask extends BackgroundTask<String> {
    public final PhotoPresenter presenter;
    public final String id;

    public PhotoDeleteTask(PhotoPresenter presenter, String id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(DefaultApi.class);
            HashMap params = new HashMap<>();
            // The id is part of the path and no parameters are sent. For example, id "42" posts to
            // /gallery/photo/del/42.json.
            api.send("/gallery/photo/del/" + this.id + ".json", params);
        }
        subscriber.onNext("");
    }

    @Override
    public void onSuccess(String s) {
        // The entry is removed by presenter.position, not by id, so the list must not have changed
        // since the click for the right entry to go.
        SpeakLangCache.speakLangs.remove(this.presenter.position);
        this.presenter.activity.finish();
    }
}
