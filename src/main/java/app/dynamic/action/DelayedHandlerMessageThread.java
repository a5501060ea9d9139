/*
 * Thread that waits 1.5 seconds and then posts empty message 5 to the messageHandler of the
 * scheduler's activity.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.NoticeReadMeContextActivity;

public class DelayedHandlerMessageThread extends Thread {
        public final NoticeReadMeContextActivity.MessageScheduler owner;

        public DelayedHandlerMessageThread(NoticeReadMeContextActivity.MessageScheduler owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            try {
                // If the sleep is interrupted, control jumps to the catch and the message is never
                // posted.
                Thread.sleep(1500);
                owner.activity.messageHandler.sendEmptyMessage(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // This thread was built without a Runnable target, so Thread.run does nothing here.
            super.run();
        }
    }
