/*
 * Waits 3000 ms on its own thread and then sends message 9876 to the activity's handler, so the
 * wait never blocks the caller. An interrupt during the sleep is logged and the message is not
 * sent.
 */
package app.shares.listeners;

import com.garvira.fennodex.presentation.view.activity.shares.SharingChannelsActivity;

public class DelayedMessageThread extends Thread {
    public final SharingChannelsActivity activity;

    public DelayedMessageThread(SharingChannelsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            Thread.sleep(3000);
            activity.handler.sendEmptyMessage(9876);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
