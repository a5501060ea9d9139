package app.timetable.appointment;

/**
 * Plain thread around the given runnable; the owner argument is not kept.
 */
public class MessageLoopThread extends Thread {
    public MessageLoopThread(TimeTableHolder owner, Runnable messageLooper) {
        super(messageLooper);
    }
}
