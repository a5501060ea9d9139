package app.teacher.profile;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

public class LanguageRemoveSubscriber extends BackgroundTask {
    public final TeacherProfileFragment host;
    public final String languageId;


    public LanguageRemoveSubscriber(TeacherProfileFragment host, String languageId) {
        this.host = host;
        this.languageId = languageId;
    }


    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {

        // Calls removeLiker with the given id. No value is emitted, so onResult receives null.
        InstanceRegistry.getInstance(RemoteApi.class).removeLiker(this.languageId);

        subscriber.onNext(null);
    }

    @Override
    public void onResult(Object result) {

        // Reloads the follow status for the same id once the call has finished.
        host.loadFollowStatus(this.languageId);
    }
}
