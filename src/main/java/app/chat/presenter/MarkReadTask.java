/*
 * Clears the unread count for the controller's group through NotificationService in a background
 * step; it emits no value.
 */
package app.chat.presenter;

import rx.Subscriber;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

public class MarkReadTask extends BackgroundTask<Void> {

    public final GroupChatController controller;


    public MarkReadTask(GroupChatController controller) {
        this.controller = controller;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> res) throws Throwable {
        InstanceRegistry.getInstance(NotificationService.class).clearUnreadCategory(controller.groupId);
    }

}
