/*
 * Neither the error code nor the recalled message is passed on, and the service argument is
 * discarded.
 */
package app.chat;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import chat.message.MessageNotifier;

/**
 * Recall result handler; it notifies message observers, then runs the caller's listener on success.
 */
public class C2cRecallCallback implements TIMValueCallBack {
    /**
     * Must be non-null, since onSuccess calls it without a check; it is not called on error.
     */
    public final VoidCallback listener;

    public C2cRecallCallback(final NotificationService notificationService, final VoidCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int i, String s) {
        MessageNotifier.getInstance().notifyMessage(null);
    }

    @Override
    public void onSuccess(Object o) {
        // The cast throws ClassCastException for a non-TIMMessage result, before observers are
        // notified.
        TIMMessage timMessage = (TIMMessage) o;
        MessageNotifier.getInstance().notifyMessage(null);
        listener.onSuccess();
    }
}
