/*
 * Thread that sleeps 1.5 seconds and then sends empty message 5 to the messageHandler of the
 * activity reached through a ReadMeComments.DetailLoadTask. If interrupted, it prints the trace
 * and sends no message.
 */
package app.dynamic.action;

import com.garvira.fennodex.presentation.view.activity.Dynamic.ReadMeComments;

public class ReadMeCommentsDelayThread extends Thread {
    public final ReadMeComments.DetailLoadTask holder;

    public ReadMeCommentsDelayThread(ReadMeComments.DetailLoadTask holder) {
        this.holder = holder;
    }
    @Override
    public void run() {
        try {
            // Notify the activity's handler after a short delay
            Thread.sleep(1500);
            holder.activity.messageHandler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
