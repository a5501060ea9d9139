package app.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import chat.message.MessageNotifier;

/**
 * Group send result handler; it notifies message observers, then runs the caller's listener on success.
 */
public class GroupSendCallback implements TIMValueCallBack {
    public final VoidCallback listener;

    public GroupSendCallback(final NotificationService notificationService, final VoidCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
        MessageNotifier.getInstance().notifyMessage(null);
    }

    @Override
    public void onSuccess(Object o) {
        TIMMessage timMessage = (TIMMessage) o;
        MessageNotifier.getInstance().notifyMessage(null);
        listener.onSuccess();
    }
}
