/*
 * Background loop that every 500 ms tells a Handler whether PlayVideosActivity has reported any
 * upload progress, sending 56 when uploadProgress is above zero and 6 otherwise, and leaving any
 * view changes to the handler's thread.
 */
package app.teacher.profile;

import android.os.Handler;

import com.garvira.fennodex.presentation.view.activity.teacher.PlayVideosActivity;

public class PlayProgressThread extends Thread {
    private final PlayVideosActivity activity;
    private final Handler handler;

    public PlayProgressThread(PlayVideosActivity playVideosActivity, Handler handler2) {
        this.activity = playVideosActivity;
        this.handler = handler2;
    }

    @Override
    public void run() {
        Handler handler2;
        super.run();
        // Polls every 500 ms until the thread is interrupted; PlayVideosActivity interrupts it once
        // the upload ends or the screen is destroyed.
        while (true) {
            try {
                Thread.sleep(500);
                if (this.activity.uploadProgress > 0) {
                    handler2 = this.handler;
                    handler2.sendEmptyMessage(56);
                } else {
                    handler2 = this.handler;
                    handler2.sendEmptyMessage(6);
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupt ends the loop whether it arrives during the sleep or between
                // sleeps, since a pending interrupt makes the next sleep throw at once; returning
                // then ends the thread.
                return;
            }
        }
    }
}
