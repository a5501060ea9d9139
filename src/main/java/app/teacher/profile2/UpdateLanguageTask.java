package app.teacher.profile2;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;

import rx.Subscriber;

/**
 * Sends the chosen language through authDevice and emits nothing. The presenter argument is
 * not kept.
 */
public class UpdateLanguageTask extends BackgroundTask<String> {

    public final String language;

    public UpdateLanguageTask(MyTeacherPresenter myTeacherPresenter, String language) {
        this.language = language;
    }

    @Override
    public void runInBackground(Subscriber<? super String> subscriber) throws Throwable {
        RemoteApi api = InstanceRegistry.getInstance(RemoteApi.class);
        api.authDevice(language);
    }
}
