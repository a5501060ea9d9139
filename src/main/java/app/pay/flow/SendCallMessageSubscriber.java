package app.pay.flow;

import com.garvira.fennodex.presentation.view.activity.pay.UserPriceListActivity;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * Sends callMessage as a message to activity.userId through NotificationService. It emits no value,
 * so there is no result step.
 */
public class SendCallMessageSubscriber extends BackgroundTask<Void> {


    public final UserPriceListActivity activity;
    public final JSONObject callMessage;

    public SendCallMessageSubscriber(UserPriceListActivity activity, JSONObject callMessage) {
        this.activity = activity;
        this.callMessage = callMessage;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subsr) throws Throwable {
        // activity.userId is read on the background thread when the task runs.
        InstanceRegistry.getInstance(NotificationService.class).sendVideosMessage(activity.userId,callMessage.toString());

    }
}
