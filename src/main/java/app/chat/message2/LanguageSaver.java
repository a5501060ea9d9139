package app.chat.message2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends the chosen language to the server through authDevice. It emits no result, and the
 * presenter argument is not kept.
 */
public class LanguageSaver extends BackgroundTask<String> {
    public final String language;

    public LanguageSaver(MycontextPresenter presenter, String language) {

        this.language = language;
    }
    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi remoteApi = InstanceRegistry.getInstance(RemoteApi.class);
        remoteApi.authDevice(language);
    }
}
