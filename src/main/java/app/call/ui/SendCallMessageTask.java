/*
 * Background task that sends the given call message, as JSON text, to the hosting activity's
 * partner through NotificationService.sendVideosMessage. Nothing is emitted to the subscriber, and
 * partnerId is read only when the task runs.
 */
package app.call.ui;

import com.garvira.fennodex.im.activity.ProcessDialogActivity;

import org.json.JSONObject;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

public class SendCallMessageTask extends BackgroundTask<Void> {
    public final ProcessDialogActivity activity;
    public final JSONObject callMessage;

    public SendCallMessageTask(ProcessDialogActivity activity, JSONObject callMessage) {
        this.activity = activity;
        this.callMessage = callMessage;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        // The message object is serialized with toString at send time, so changes made to it
        // before the task runs are included.
        InstanceRegistry.getInstance(NotificationService.class).sendVideosMessage(activity.partnerId, callMessage.toString());
    }
}
