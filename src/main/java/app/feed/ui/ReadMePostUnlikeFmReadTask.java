/*
 * Background task that calls RemoteApi.unlikeFmRead with the stored url and then emits null.
 * onResult only casts that null to a String, so the caller sees no result.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class ReadMePostUnlikeFmReadTask extends BackgroundTask {
    public final String url;

    public ReadMePostUnlikeFmReadTask(ReadMePostAdapter owner, String url) {
        this.url = url;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.unlikeFmRead(url);
        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {
        String text = (String) result;
    }


}
