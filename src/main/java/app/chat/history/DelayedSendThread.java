/*
 * Background thread that waits 400 ms and then sends an empty message with what 34 to the given
 * handler; an interrupt during the wait prints the trace and skips the send.
 */
package app.chat.history;

import android.os.Handler;

import com.garvira.fennodex.presentation.view.activity.Contact.MessTabsdActivity;

public class DelayedSendThread extends Thread {

        public final MessTabsdActivity activity;
        public final Handler handler;

        public DelayedSendThread(MessTabsdActivity activity, Handler handler) {
            this.activity = activity;
            this.handler = handler;
        }

        @Override
        public void run() {
            super.run();
            try {
                Thread.sleep(400);
                handler.sendEmptyMessage(34);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
