/*
 * Waits one second on its own thread, then sends the empty message code 5 to the owner's handler,
 * so the handler does that work a second later.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity;

// === com.garvira.fennodex.presentation.view.activity.Dynamic.NociteEssayContextActivity ===
// 延迟发送消息

public class DelayedMessageThread extends Thread {
    public final NociteEssayContextActivity owner;

    public DelayedMessageThread(NociteEssayContextActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000L);
            owner.handler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
