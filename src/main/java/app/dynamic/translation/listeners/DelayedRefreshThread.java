/*
 * Background thread that waits 1.5 seconds and then posts empty message 5 to the activity's
 * handler, so the handler processes it on its own looper after the delay. An interrupt during the
 * sleep skips the message.
 */
package app.dynamic.translation.listeners;

import com.garvira.fennodex.presentation.view.activity.Dynamic.translation.TranslationcriticismActivity.DetailCallback;

public class DelayedRefreshThread extends Thread {

    private final DetailCallback holder;

    public DelayedRefreshThread(DetailCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            sleep(1500L);
            holder.activity.handler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
