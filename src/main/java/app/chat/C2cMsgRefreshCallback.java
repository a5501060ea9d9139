/*
 * Refresh result handler that ignores the outcome: success and error both run done, which posts a
 * null message to the MessageNotifier singleton; the service argument is not kept.
 */
package app.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import chat.message.MessageNotifier;

public class C2cMsgRefreshCallback implements TIMValueCallBack {
    public C2cMsgRefreshCallback(final NotificationService notificationService) {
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
