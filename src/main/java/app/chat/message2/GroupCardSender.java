/*
 * Sends content as a plain text message to a group conversation and then passes the message to
 * MessageNotifier. The VoidCallback goes to the send inside a C2cSendCallback, together with the
 * NotificationService. No server lookup happens first, and nothing is emitted to the subscriber;
 * the sharingPresenter argument is not kept.
 */
package app.chat.message2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;
import app.chat.C2cSendCallback;
import app.chat.NotificationService;
import app.chat.VoidCallback;
import chat.conversation.ConversationManager;
import app.chat.message.ChatMessage;
import app.chat.message.TextMessage;
import chat.message.MessageNotifier;

import rx.Subscriber;

public class GroupCardSender extends BackgroundTask<Void> {
    public final String groupId;
    public final String content;
    public final VoidCallback callback;

    public GroupCardSender(SharingPresenter sharingPresenter, String groupId, String content, VoidCallback callback) {

        this.groupId = groupId;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        String              groupId   = this.groupId;
        String              content  = this.content;
        VoidCallback        callback = this.callback;
        // Unlike the two share senders, this builds a TextMessage, so content travels as ordinary
        // text rather than as a custom share item.
        ChatMessage message = new TextMessage(content);
        TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.Group, groupId);
        // The send and the notify both use the same TIMMessage held by message.
        conversation.sendMessage(message.message, new C2cSendCallback(service, callback));
        MessageNotifier.getInstance().notifyMessage(message.message);
    }
}
