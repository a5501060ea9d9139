/*
 * Thread whose run body is the Runnable passed to its constructor.
 */
package app.timetable.appointment;

import app.timetable.appointment.TimeTablePresenter.TimeTableHolder;

public class MessageLoopThread extends Thread {
    public MessageLoopThread(TimeTableHolder owner, Runnable messageLooper) {
        super(messageLooper);
    }
}
