package app.fennodex.core;

import com.garvira.fennodex.Application;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import app.media.files.BackgroundTask;

import lib.badge.BadgeCounter;

import rx.Subscriber;

/**
 * Counts the unread IM messages of all conversations and shows the count on the launcher icon.
 */
public class UnreadMsgCountTask extends BackgroundTask<Long> {

    @Override
    public void runInBackground(Subscriber<? super Long> subscriber) throws Throwable {
        long unread = 0;
        for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
            unread += conversation.getUnreadMessageNum();
        }
        subscriber.onNext(unread);
    }

    @Override
    public void onResult(Long result) {
        BadgeCounter.setCount(Application.instance2, result.intValue());
    }
}
