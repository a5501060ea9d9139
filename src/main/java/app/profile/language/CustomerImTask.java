/*
 * Fetches the customer-service chat target from the remote API off the main thread. It then stores
 * the target on the activity, clears the saved "server_im_message" entry in "user_info", and loads
 * that target's messages.
 */
package app.profile.language;

import android.util.Log;

import com.garvira.fennodex.presentation.view.activity.My.CustomerIMActivity;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.media.files.BackgroundTask;
import app.media.files.PrefsStore;

import rx.Subscriber;

public class CustomerImTask extends BackgroundTask {

    public final CustomerIMActivity activity;

    public CustomerImTask(CustomerIMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void runInBackground(Subscriber listener) throws Throwable {
        HttpResult h = InstanceRegistry.getInstance(RemoteApi.class).getCustomerService();
        // A failed call emits null, so onResult then sets a null targetId and loads messages for
        // it.
        listener.onNext(h.success ? h.data.toString() : null);
    }

    @Override
    public void onResult(Object result) {
        String data = (String) result;
        // This must come before loadMessages, which is given the field set here.
        activity.targetId = data;
        Log.e("_______CustomerIMActivity______", "_______________________" + activity.targetId);
        new PrefsStore("user_info").put("server_im_message",
                "");
        activity.getViewModel().loadMessages(activity.targetId);
    }
}
