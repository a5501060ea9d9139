/*
 * Handler that sends a call's chat message through the controller's conversation when it receives
 * what code 98787; other codes only reach the base Handler. Observers are notified with the
 * message right after sendMessage returns. The callback then notifies with null on either success
 * or error.
 */
package app.call.appointment;

import android.os.Handler;
import android.os.Message;

import app.chat.message.ChatMessage;
import chat.message.MessageNotifier;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

public class MessageSendHandler extends Handler {
    public final CallController viewModel;

    public final ChatMessage message;

    public MessageSendHandler(CallController callController, ChatMessage iMMessage) {
        this.viewModel = callController;
        this.message = iMMessage;
    }

    @Override
    public void handleMessage(Message message2) {
        super.handleMessage(message2);
        if (message2.what == 98787) {
            this.viewModel.conversation.sendMessage(this.message.message, new TIMValueCallBack() {
                public void onSendFinished() {
                    MessageNotifier.getInstance().notifyMessage(null);
                }

                @Override
                public void onError(int i, String str) {
                    MessageNotifier.getInstance().notifyMessage(null);
                }

                @Override
                public void onSuccess(Object obj) {
                    TIMMessage tIMMessage = (TIMMessage) obj;
                    onSendFinished();
                }
            });
            // Runs right after sendMessage returns and does not depend on the send's outcome.
            MessageNotifier.getInstance().notifyMessage(this.message.message);
        }
    }
}
