/*
 * Sends a plain text chat message to one peer in a one-to-one (C2C) conversation from a background
 * task, then passes the same message to the app-wide message notifier. The send result goes to the
 * caller's VoidCallback through a C2cRecallCallback, which is also given the notification service.
 */
package app.chat.message2;

import com.tencent.imsdk.TIMConversationType;

import app.api.InstanceRegistry;
import app.chat.C2cRecallCallback;
import app.chat.NotificationService;
import app.chat.VoidCallback;
import app.chat.message.ChatMessage;
import app.chat.message.TextMessage;
import app.media.files.BackgroundTask;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;

import rx.Subscriber;

public class SendMessageTask extends BackgroundTask<Void> {
    public final String peerId;
    public final String text;
    public final VoidCallback callback;

    public SendMessageTask(SharingPresenter presenter, String peerId, String text, VoidCallback callback) {
        this.peerId = peerId;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        ChatMessage message = new TextMessage(text);
        // notifyMessage is called as soon as sendMessage returns, not from inside the callback, so
        // it runs whether or not delivery later succeeds.
        ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId).sendMessage(message.message, new C2cRecallCallback(service, callback));
        MessageNotifier.getInstance().notifyMessage(message.message);
    }
}
