package app.contact.presenters;

import com.tencent.imsdk.TIMConversation;

import app.chat.history.NoticeUnreadTask;
import app.media.files.BackgroundTask;
import chat.conversation.ConversationManager;
import rx.Subscriber;

/**
 * Shows the sum of unread messages of all conversations on the "message" tab.
 */
public class ContactSummaryTask extends BackgroundTask<Long> {
    public final MsgCategoryPresenter presenter;

    public ContactSummaryTask(MsgCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void runInBackground(Subscriber<? super Long> subscriber) throws Throwable {
        long unreadCount = 0;
        for (TIMConversation conversation : ConversationManager.INSTANCE.listConversations()) {
            unreadCount += conversation.getUnreadMessageNum();
        }
        subscriber.onNext(unreadCount);
    }

    @Override
    public void onResult(Long unreadCount) {
        NoticeUnreadTask.showBadge(0, unreadCount);
    }
}
