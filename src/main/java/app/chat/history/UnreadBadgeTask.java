package app.chat.history;

import android.view.View;
import android.widget.TextView;

import com.garvira.fennodex.R;
import com.garvira.fennodex.presentation.view.activity.Contact.MessTabsdActivity;
import com.tencent.imsdk.TIMConversation;

import app.helper.AppHelper;
import app.media.files.BackgroundTask;
import chat.conversation.ConversationManager;
import rx.Subscriber;

/**
 * Sums the unread messages of all conversations into the badge of the "Recent" tab; none hides it.
 */
public class UnreadBadgeTask extends BackgroundTask<Long> {
    public final MessTabsdActivity activity;

    public UnreadBadgeTask(MessTabsdActivity activity) {
        this.activity = activity;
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
        TextView badge = (TextView) AppHelper.findTabChildTabView(MessTabsdActivity.tabHost, 0, R.id.num);
        if (unreadCount > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(unreadCount + "");
        } else {
            badge.setVisibility(View.GONE);
        }
    }
}
