/*
 * Joins the group named by the request's nickname through RemoteApi, then marks the notification
 * read through NotificationService, and finally sends message 10 to the owner's handler.
 */
package app.feed.ui;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.cache.model.AppointmentInfo;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class NoticeJoinGroupTask extends BackgroundTask<String>
{
    public final NoticeAdapter owner;
    public final AppointmentInfo request;

    public NoticeJoinGroupTask(NoticeAdapter owner, AppointmentInfo request)
    {
        this.owner = owner;
        this.request = request;
    }

    @Override
    public void runInBackground(Subscriber<? super String> observer) throws Throwable
    {
        // A throw in either call stops the later steps, so the handler message follows only two
        // successful calls.
        InstanceRegistry.getInstance(RemoteApi.class).joinGroup(this.request.nickname);
        InstanceRegistry.getInstance(NotificationService.class).markNotificationReadWithOnlic("1", "1", this.request);
        this.owner.handler.sendEmptyMessage(10);
    }

    @Override
    public void onResult(String result)
    {
    }
}
