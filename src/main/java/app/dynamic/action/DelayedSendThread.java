/*
 * Thread that waits and then posts empty message 5 to the handler of the holder task's activity,
 * so the message is delayed without blocking the UI thread.
 */
package app.dynamic.action;

public class DelayedSendThread extends Thread {
    public final MarkingDetailsLoadTask holder;

    public DelayedSendThread(MarkingDetailsLoadTask markingDetailsLoadTask) {
        super();
        this.holder = markingDetailsLoadTask;
    }

    @Override
    public void run() {
        try {
            // This is a 1500 ms pause. An interrupt during the sleep skips the message send
            // entirely.
            Thread.sleep(1500L);
            this.holder.activity.handler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
