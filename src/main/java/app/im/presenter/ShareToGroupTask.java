/*
 * Sends a share text as a custom message into a group conversation on a background task and hands
 * the same message to MessageNotifier. No profile lookup or language choice is made, unlike the
 * one-to-one share.
 */
package app.im.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import app.api.InstanceRegistry;
import app.chat.ImAckCallback;
import app.chat.NotificationService;
import app.chat.message.ChatMessage;
import app.chat.message.CustomMessageItem;
import app.media.files.BackgroundTask;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;

import rx.Subscriber;

public class ShareToGroupTask extends BackgroundTask<Void> {
    public final String groupId;

    public final String shareText;

    public ShareToGroupTask(ImBasePresenter presenter, String groupId, String shareText){
        this.groupId=groupId;
        this.shareText=shareText;

    }
    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.Group, groupId);
        // The two-argument CustomMessageItem is used, so no language code is passed for any group.
        ChatMessage message = new CustomMessageItem("share", shareText);
        // The send outcome goes to an ImAckCallback bound to the NotificationService, and this
        // method neither waits for it nor emits anything to the subscriber.
        conversation.sendMessage(message.message, new ImAckCallback(service));
        // The message is passed to MessageNotifier on every run, whatever ImAckCallback later
        // reports.
        MessageNotifier.getInstance().notifyMessage(message.message);
    }
}
