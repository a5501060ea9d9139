/*
 * Sends a share text as a one-to-one text message to a single user through NotificationService on
 * a background task.
 */
package app.im.presenter;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class SendShareTask extends BackgroundTask {
    public final String userId;

    public final String shareText;

    public SendShareTask(ShareFriendPresenter presenter,String userId, String shareText){
        this.userId=userId;
        this.shareText=shareText;
    }
    @Override
    public void runInBackground(Subscriber subscriber) throws Throwable {
        // Nothing is passed to the subscriber, so any onResult handling gets no value from this
        // call.
        InstanceRegistry.getInstance(NotificationService.class).sendC2CTextMessage(userId,shareText);
    }

    @Override
    public void onResult(Object object) {
        Void void1=(Void)object;
    }
}
