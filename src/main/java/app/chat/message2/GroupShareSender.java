/*
 * Sends content as a custom share message to a group conversation, passing the given callback to
 * the send inside a GroupRecallCallback along with the NotificationService, and then passes the
 * message to MessageNotifier. Unlike the one-to-one share sender, it does no device lookup and
 * builds the CustomMessageItem without a language tag. Nothing is emitted to the subscriber, and
 * the sharingPresenter argument is not kept.
 */
package app.chat.message2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import app.api.InstanceRegistry;
import app.media.files.BackgroundTask;
import app.chat.GroupRecallCallback;
import app.chat.NotificationService;
import app.chat.VoidCallback;
import chat.conversation.ConversationManager;
import app.chat.message.CustomMessageItem;
import app.chat.message.ChatMessage;
import chat.message.MessageNotifier;

import rx.Subscriber;

public class GroupShareSender extends BackgroundTask<Void> {
    public final String groupId;
    public final String content;
    public final VoidCallback callback;

    public GroupShareSender(SharingPresenter sharingPresenter, String groupId, String content, VoidCallback callback) {

        this.groupId = groupId;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        String         groupId   = this.groupId;
        String         content  = this.content;
        VoidCallback   callback = this.callback;
        // The conversation is looked up with the Group type, so groupId must name a group.
        TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.Group, groupId);
        ChatMessage message2 = new CustomMessageItem("share", content);
        TIMMessage msg = message2.message;
        conversation.sendMessage(msg, new GroupRecallCallback(service, callback));
        // Listeners are notified in the same call as the send, not from the send callback.
        MessageNotifier.getInstance().notifyMessage(msg);
    }
}
