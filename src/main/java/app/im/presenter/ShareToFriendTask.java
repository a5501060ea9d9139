/*
 * Sends a share text to one user as a custom message in a one-to-one conversation, choosing the
 * message language from the receiver's profile. The conversation is looked up first, then the
 * profile is fetched from RemoteApi. If that profile request fails, nothing is sent. After
 * sending, the same message is handed to MessageNotifier without waiting for the acknowledgement
 * that ImAckCallback receives.
 */
package app.im.presenter;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;

import org.json.JSONObject;

import app.api.InstanceRegistry;
import app.api.RemoteApi;
import app.api.model.HttpResult;
import app.chat.ImAckCallback;
import app.chat.NotificationService;
import app.chat.message.ChatMessage;
import app.chat.message.CustomMessageItem;
import app.media.files.BackgroundTask;
import chat.conversation.ConversationManager;
import chat.message.MessageNotifier;

import rx.Subscriber;

public class ShareToFriendTask extends BackgroundTask<Void> {
    public final String userId;

    public final String shareText;

    public ShareToFriendTask(ShareFriendPresenter presenter, String userId, String shareText){
        this.userId=userId;
        this.shareText=shareText;
    }
    @Override
    public void runInBackground(Subscriber<? super Void> subscriber) throws Throwable {
        NotificationService service = InstanceRegistry.getInstance(NotificationService.class);
        TIMConversation conversation = ConversationManager.INSTANCE.getConversation2(TIMConversationType.C2C, userId);
        HttpResult result = InstanceRegistry.getInstance(RemoteApi.class).getPersonalProfile(userId);
        // A missing "lang" key or unparsable profile data makes the JSON calls throw out of
        // runInBackground before any message is sent.
        if (result.success) {
            ChatMessage message;
            // the share message is built in the receiver's language
            if (new JSONObject(result.data.toString()).getString("lang").equals("zh")) {
                message = new CustomMessageItem("share", shareText, "zh");
            } else {
                // Only an exact "zh" selects Chinese; for example "zh-CN" or "fr" both produce an
                // English message.
                message = new CustomMessageItem("share", shareText, "en");
            }
            conversation.sendMessage(message.message, new ImAckCallback(service));
            MessageNotifier.getInstance().notifyMessage(message.message);
        }
    }
}
