package app.chat.m2m.listener;

import android.os.Handler;

import com.garvira.fennodex.presentation.view.activity.Chat.GrpMsgActivity;

/**
 * Thread to handle scroll delay logic
 */

public class ScrollDelayThread extends Thread {

    public final GrpMsgActivity activity;
    public final Handler handler;

    public ScrollDelayThread(GrpMsgActivity grpMsgActivity, Handler handler) {
        this.activity = grpMsgActivity;
        this.handler = handler;
    }

    /**
     * Sleeps on this thread so the UI thread is not blocked. After an interruption, no message is
     * sent.
     */
    @Override
    public void run() {
        try {
            sleep(650);
            // Send message to update UI after scroll delay
            handler.sendEmptyMessage(11);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
