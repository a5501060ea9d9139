/*
 * Waits 1.5 seconds on its own thread, then sends empty message 5 to the owning task's activity
 * handler. An interrupt during the wait skips the message.
 */
package app.dynamic.feed;

public class CommentDetailDelayedMessageThread extends Thread {

    public final CommentDetailLoadTask owner;

    public CommentDetailDelayedMessageThread(CommentDetailLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1500);
            owner.activity.commentHandler.sendEmptyMessage(5);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.run();
    }
}
