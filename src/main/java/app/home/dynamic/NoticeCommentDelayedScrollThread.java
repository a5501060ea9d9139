/*
 * Thread that waits one second and then sends an empty message with what 5 to the comment
 * presenter's scrollHandler; if interrupted during the wait, no message is sent.
 */
package app.home.dynamic;

public class NoticeCommentDelayedScrollThread extends Thread {
    public final NoticeCommentPresenter holder;
    public NoticeCommentDelayedScrollThread(NoticeCommentPresenter holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            holder.scrollHandler.sendEmptyMessage(5);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
        super.run();
    }
}
