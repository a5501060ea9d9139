/*
 * Waits on its own thread, then posts an empty message to the handler reached through the activity
 * reference; what message 5 means is up to that handler.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.NoticeTranslationContextActivity.ActivityRef;

/**
 * Sends message 5 to the activity's handler after a 1.5 second delay.
 */
public class HandlerDelayThread extends Thread {

    private final ActivityRef host;

    public HandlerDelayThread(ActivityRef host) {
        this.host = host;
    }

    @Override public void run() {
        try {
            Thread.sleep(1500);
            host.activity.handler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            // An interrupt during the wait skips the send entirely.
            e.printStackTrace();
        }
        super.run();
    }
}
