/*
 * Background task that clears the unread count of the conversation category keyed by the
 * presenter's memberId; it emits nothing to the subscriber.
 */
package app.chat.presenter;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.media.files.BackgroundTask;

import rx.Subscriber;

public class ClearChatTask extends BackgroundTask<Void> {

    public final M2mChatPresenter presenter;

    public ClearChatTask(M2mChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        InstanceRegistry.getInstance(NotificationService.class).clearUnreadCategory(presenter.memberId);
    }

}
