/*
 * Acknowledgement result handler that treats success and error alike: both run done, which posts a
 * null message to MessageNotifier; the service argument is unused.
 */
package app.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import chat.message.MessageNotifier;

public class ImAckCallback implements TIMValueCallBack {
    public ImAckCallback(final NotificationService notificationService) {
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
