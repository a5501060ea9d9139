/*
 * Publishes an uploaded photo to the gallery on a background thread, posting its uri, its summary
 * text and a post-dynamic flag, and then closes the photo editing screen. UploadCompleteListener
 * creates the task once an upload reports complete. It passes the trimmed input text as the
 * summary and "1" or "0" from the checkbox as the flag.
 */
package app.my.task;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.service.DefaultApi;
import app.media.files.BackgroundTask;
import app.net.http.ApiManager;
import app.net.http.HttpApi;

import java.util.HashMap;

import rx.Subscriber;

public class PhotoPublishTask extends BackgroundTask<String> {
    public final PhotoEditingPresenter presenter;
    public final String uri;
    public final String summary;
    public final String dynamic;

    public PhotoPublishTask(PhotoEditingPresenter presenter, String uri, String summary, String dynamic) {
        this.presenter = presenter;
        this.uri = uri;
        this.summary = summary;
        this.dynamic = dynamic;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        // Locking on the shared RemoteApi instance stops this request from overlapping other
        // requests that lock the same instance, such as photo deletion.
        synchronized (remoteApi) {
            HttpApi api = ApiManager.getInstance().getService(DefaultApi.class);
            HashMap<String, Object> params = new HashMap<>();
            params.put("uri", this.uri);
            params.put("summary", this.summary);
            params.put("postDynamic", this.dynamic);
            api.send("/gallery/photo/add2.json", params);
        }
        subscriber.onNext("");
    }

    @Override
    public void onSuccess(String s) {
        // canSubmit goes back to true, the same value UploadCompleteListener sets when an upload
        // does not complete.
        this.presenter.activity.canSubmit = true;
        this.presenter.activity.finish();
    }
}
