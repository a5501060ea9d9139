package app.chat.history;

import com.garvira.fennodex.presentation.view.activity.Contact.SuggestActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import rx.Subscriber;

/**
 * Turns on the switch named by type, which stops the kind of language advice the screen shows.
 */
public class DisableAdviseTask extends BackgroundTask {
    public final SuggestActivity activity;
    public final String type;

    public DisableAdviseTask(SuggestActivity activity, String type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        subscriber.onNext(InstanceRegistry.getInstance(RemoteApi.class).switchOn(type));
    }
}
