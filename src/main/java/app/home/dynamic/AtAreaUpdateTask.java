/*
 * Sends the given area to the remote profile as the atArea field on a background thread, then
 * emits null. The result step only casts that null, so nothing on screen changes.
 */
package app.home.dynamic;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class AtAreaUpdateTask extends BackgroundTask {
    public final String area;
    
    /**
     * The presenter argument is not stored; only the area is kept.
     */
    public AtAreaUpdateTask(HomePresenter homePresenter, String area) {
        this.area = area;
    }
    
    @Override
    public void runInBackground(Subscriber s) throws Throwable {
        InstanceRegistry.getInstance(RemoteApi.class).updateProfileField("atArea", area);
        s.onNext(null);
    }
    
    @Override
    public void onResult(Object data) {
        String dataString = (String) data;
    }
}
