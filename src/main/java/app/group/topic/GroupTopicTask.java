/*
 * Sends a custom "topic" message with the given text to a group conversation. It then passes the
 * same message to MessageNotifier without waiting for the send callback.
 */
package app.group.topic;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import app.api.InstanceRegistry;
import app.chat.GroupMsgRefreshCallback;
import app.chat.NotificationService;
import app.chat.message.CustomMessageItem;
import app.chat.message.ChatMessage;
import app.media.files.BackgroundTask;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;

import rx.Subscriber;

public class GroupTopicTask extends BackgroundTask<Void> {
    public final String groupId;
    public final String topic;

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService notificationService = InstanceRegistry.getInstance(NotificationService.class);
        //获取会话。
        TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.Group, groupId);
        // The item wraps an IM message, and its message field is what is both sent and notified.
        ChatMessage message = new CustomMessageItem("topic", topic);
        // GroupMsgRefreshCallback is given the registry's NotificationService and receives the
        // send outcome.
        conversation.sendMessage(message.message, new GroupMsgRefreshCallback(notificationService));
        // Notification follows the send call directly, so the send callback may not have reported
        // success or failure yet.
        MessageNotifier.getInstance().notifyMessage(message.message);
    }

    public GroupTopicTask(GroupTopicParams params, String groupId, String topic) {
        this.groupId = groupId;
        this.topic = topic;
    }

    @Override
    public void onSuccess2() {

        }
}
