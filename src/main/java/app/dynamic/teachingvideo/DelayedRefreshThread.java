/*
 * Waits 1.5 seconds on its own thread, then sends empty message 5 to the activity's
 * messageHandler, so the handler's thread acts on it.
 */
package app.dynamic.teachingvideo;

import com.garvira.fennodex.presentation.view.activity.Dynamic.teachingVideo.TeachViewCommesActivity.CommentViewHolder;

public class DelayedRefreshThread extends Thread {
    public final CommentViewHolder outer;
    public DelayedRefreshThread(CommentViewHolder outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void run() {
        try {
            sleep(1500);
            outer.activity.messageHandler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
