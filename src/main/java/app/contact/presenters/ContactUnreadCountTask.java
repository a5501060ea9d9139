package app.contact.presenters;

import com.tencent.imsdk.TIMConversation;

import app.api.InstanceRegistry;
import app.chat.NotificationService;
import app.chat.history.NoticeUnreadTask;
import app.media.files.BackgroundTask;
import chat.conversation.ConversationManager;
import rx.Subscriber;

/**
 * Shows the unread messages on the "message" tab and the unread notifications on the "notice" tab.
 */
public class ContactUnreadCountTask extends BackgroundTask<long[]> {
    public final ContactActivityPresenter presenter;

    public ContactUnreadCountTask(ContactActivityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super long[]> subscriber) throws Throwable {
        long unreadCount = 0;
        for (TIMConversation conversation : ConversationManager.INSTANCE.listConversations()) {
            unreadCount += conversation.getUnreadMessageNum();
        }
        subscriber.onNext(new long[]{unreadCount, InstanceRegistry.getInstance(NotificationService.class).countUnreadNotifications()});
    }

    @Override
    public void onResult(long[] counts) {
        NoticeUnreadTask.showBadge(0, counts[0]);
        NoticeUnreadTask.showBadge(1, counts[1]);
    }
}
