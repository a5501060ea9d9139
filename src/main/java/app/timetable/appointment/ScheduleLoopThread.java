package app.timetable.appointment;

/**
 * Plain thread around the given runnable; the owner argument is not kept.
 */
public class ScheduleLoopThread extends Thread {
    public ScheduleLoopThread(TimeTableHolder owner, Runnable messageLooper) {
        super(messageLooper);
    }
}
