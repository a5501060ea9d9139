/*
 * Handler for an acknowledge-notify result; either outcome runs done, which posts a null message
 * to MessageNotifier, and the constructor keeps nothing.
 */
package app.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import chat.message.MessageNotifier;

public class ImAckNotifyCallback implements TIMValueCallBack {
    public ImAckNotifyCallback(final NotificationService notificationService) {
    }

    @Override
    public void onError(int i, String s) {
        done();
    }

    @Override
    public void onSuccess(Object o) {
        TIMMessage timMessage = (TIMMessage) o;
        done();
    }

    public void done() {
        MessageNotifier.getInstance().notifyMessage(null);
    }
}
