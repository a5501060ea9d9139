/*
 * Sends a share message to one peer in a one-to-one conversation, choosing the message language
 * from the peer's device info. It asks the server for the peer's other device, reads its lang
 * field, builds a share CustomMessageItem tagged zh or en, sends it with a GroupSendCallback
 * wrapping the given callback, and then passes the message to MessageNotifier. Nothing is emitted
 * to the subscriber, and the sharingPresenter argument is not kept.
 */
package app.chat.message2;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMMessage;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.media.files.BackgroundTask;
import app.api.model.HttpResult;
import app.chat.GroupSendCallback;
import app.chat.NotificationService;
import app.chat.VoidCallback;
import chat.conversation.ConversationManager;
import app.chat.message.CustomMessageItem;
import app.chat.message.ChatMessage;
import chat.message.MessageNotifier;

import org.json.JSONObject;

import rx.Subscriber;

public class C2CShareSender extends BackgroundTask<Void> {
    public final String peerId;
    public final String content;
    public final VoidCallback callback;

    public C2CShareSender(SharingPresenter sharingPresenter, String peerId, String content, VoidCallback callback) {

        this.peerId = peerId;
        this.content = content;
        this.callback = callback;
    }

    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        String         peerId   = this.peerId;
        String         content  = this.content;
        VoidCallback   callback = this.callback;
        // The conversation is obtained before the device lookup, so it is fetched even when the
        // lookup fails and nothing is sent.
        TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, peerId);
        HttpResult httpResult = InstanceRegistry.getInstance(RemoteApi.class).getOtherDevice(peerId);
        // On a failed lookup no message is sent, and this method hands the callback nowhere else.
        if (httpResult.success) {
            ChatMessage message = null;
            JSONObject jsonObject = new JSONObject(httpResult.data.toString());
            String lang = jsonObject.getString("lang");
            // Only an exact "zh" gives the zh tag, and any other value falls back to en; a missing
            // lang key throws JSONException out of this method.
            if (lang.equals("zh")) {
                message = new CustomMessageItem("share", content, "zh");
            } else {
                message = new CustomMessageItem("share", content, "en");
            }
            TIMMessage msg = message.message;
            conversation.sendMessage(msg, new GroupSendCallback(service, callback));
            // Listeners are notified in the same call as the send, not from the send callback.
            MessageNotifier.getInstance().notifyMessage(msg);
        }
    }
}
