/*
 * Sends one plain text message to a group through the registered NotificationService from a
 * background task, and produces no result value.
 */
package app.im.presenter;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class JoinGroupTask extends BackgroundTask<Void> {
    public final String groupId;

    public final String text;

    /**
     * The presenter argument is not stored; only the group id and text are kept for the background
     * call.
     */
    public JoinGroupTask(ImBasePresenter presenter, String groupId, String text){
        this.groupId=groupId;
        this.text=text;
    }
    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(NotificationService.class).sendGroupTextMessage(groupId,text);
    }
}
