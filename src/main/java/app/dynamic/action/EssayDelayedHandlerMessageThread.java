/*
 * Thread that waits 1.5 seconds and then sends empty message 5 to the handler of the activity held
 * by an EssayContextHolder. If interrupted, it prints the trace and sends nothing.
 */
package app.dynamic.action;

public class EssayDelayedHandlerMessageThread extends Thread {
    public final EssayContextHolder task;

    public EssayDelayedHandlerMessageThread(EssayContextHolder task) {
        this.task = task;
    }
    @Override
    public void run() {
        try {
            // Notify the activity's handler after a short delay
            Thread.sleep(1500);
            task.activity.handler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
