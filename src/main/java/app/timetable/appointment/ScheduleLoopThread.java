/*
 * Thread that runs the Runnable given to its constructor when started.
 */
package app.timetable.appointment;

import app.timetable.appointment.TimeTablePresenter.TimeTableHolder;

public class ScheduleLoopThread extends Thread {
    public ScheduleLoopThread(TimeTableHolder owner, Runnable messageLooper) {
        super(messageLooper);
    }
}
