/*
 * Runnable that waits two seconds on the thread running it, then sends empty message 32 to the
 * given handler; if the wait is interrupted, nothing is sent.
 */
package app.timetable.appointment;

import app.timetable.appointment.TimeTablePresenter.TimeTableHolder;

import android.os.Handler;

public class DelayedHandlerMessage implements Runnable {
    public final Handler handler;

    @Override
    public void run() {
        try {
            Thread.sleep(2000);
            handler.sendEmptyMessage(32);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public DelayedHandlerMessage(TimeTableHolder owner, Handler topContentLoadHandler) {
        this.handler = topContentLoadHandler;
    }
}
