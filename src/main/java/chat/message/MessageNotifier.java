/*
 * Lazily created singleton that registers itself with TIMManager as a message listener. It
 * republishes each incoming message, or any message passed to notifyMessage, to its Observable
 * observers one message at a time.
 */
package chat.message;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;

import java.util.List;
import java.util.Observable;

public class MessageNotifier extends Observable implements TIMMessageListener {

    public volatile static MessageNotifier instance;

    public MessageNotifier() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public static MessageNotifier getInstance() {
        if (instance == null) {
            // Double-checked locking on the volatile field makes concurrent first calls to
            // getInstance share one instance.
            synchronized (MessageNotifier.class) {
                if (instance == null) {
                    instance = new MessageNotifier();
                }
            }
        }
        return instance;
    }

    public void notifyMessage(TIMMessage msg) {
        // Observable skips notification unless setChanged is called first, and it is called again
        // before each message.
        setChanged();
        notifyObservers(msg);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> list) {


        for (TIMMessage msg : list) {

            setChanged();
            notifyObservers(msg);
        }

        return false;
    }
}
